package unnamed;

import java.util.Random;

/**
 * The empty block: no shape, no drops, nothing to hit, and anything may be placed in it.
 */
public class AirBlock extends Block2 {
    protected AirBlock() {
        super(Material.AIR);
    }

    @Override
    public int getRenderLayerCount() {
        return -1;
    }

    @Override
    public BoundingBox getCollisionBox(World world, BlockPos pos, BlockState state) {
        return null;
    }

    @Override
    public boolean isTopSolid() {
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState state, float chance, int fortune) {
    }

    @Override
    public Block getItemDropped(BlockState state, Random random, int fortune) {
        return null;
    }
}
