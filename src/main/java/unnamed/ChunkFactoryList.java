package unnamed;

public class ChunkFactoryList {
}
