package unnamed;

public class ChunkRenderer extends ChunkRenderContainer {
}
