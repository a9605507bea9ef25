package unnamed;

/**
 * Creates sections that draw from vertex buffers.
 */
public class ChunkFactoryVbo extends ChunkFactoryList {
    @Override
    public RenderContext create(World world, RenderHelper2 renderGlobal, BlockPos position, int index) {
        return new RenderContext(world, renderGlobal, position, index);
    }
}
