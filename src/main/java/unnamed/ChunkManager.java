package unnamed;

public class ChunkManager {
}
