package unnamed;

public class ChunkFactoryVbo {
}
