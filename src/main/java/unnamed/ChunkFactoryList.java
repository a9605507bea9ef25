package unnamed;

/**
 * Creates sections that draw from display lists.
 */
public class ChunkFactoryList {
    public RenderContext create(World world, RenderHelper2 renderGlobal, BlockPos position, int index) {
        return new RenderOptions(world, renderGlobal, position, index);
    }
}
