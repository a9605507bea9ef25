package unnamed;

public class Chunk {
}
