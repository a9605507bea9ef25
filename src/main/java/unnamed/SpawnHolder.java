package unnamed;

import java.util.Random;

/**
 * Base of every tree: what a tree may grow into, and the dirt it leaves under its trunk. A biome
 * picks one per tree with pickSpawnHolder; finish runs once a tree has been placed.
 */
public abstract class SpawnHolder extends Feature {
    public SpawnHolder(boolean notify) {
        super(notify);
    }

    protected boolean canGrowInto(Block2 block) {
        return block.getMaterial() == Material.EMPTY || block == CoreRegistry.LEAVES || block == CoreRegistry.LEAVES2 || block == CoreRegistry.GRASS || block == CoreRegistry.DIRT || block == CoreRegistry.LOG || block == CoreRegistry.LOG2 || block == CoreRegistry.SAPLING || block == CoreRegistry.VINE;
    }

    public void finish(World world, Random random, BlockPos pos) {
    }

    protected void setDirtAt(World world, BlockPos pos) {
        if (world.getBlockState(pos).getBlock() != CoreRegistry.DIRT) {
            this.setBlockAndNotifyAdequately(world, pos, CoreRegistry.DIRT.getDefaultState());
        }
    }

    /** True when the block below can carry a trunk: grass or dirt. */
    protected static boolean isSoil(Block2 block) {
        return block == CoreRegistry.GRASS || block == CoreRegistry.DIRT || block == CoreRegistry.FARMLAND;
    }
}
