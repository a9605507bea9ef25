package unnamed;

public class ChunkRendererList extends ChunkRenderContainer {
}
