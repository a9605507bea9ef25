package unnamed;

public abstract class ChunkRenderContainer {
}
