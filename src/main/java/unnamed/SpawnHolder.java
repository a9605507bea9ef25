package unnamed;

import java.util.Random;

/**
 * Base of every tree: what a tree may grow into, and the dirt it leaves under its trunk. A biome
 * picks one per tree with pickSpawnHolder; finish runs once a tree has been placed.
 */
public abstract class SpawnHolder extends Feature {
    static final Direction[] SIDES = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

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

    /** A round layer of leaves; a two-by-two trunk centres it between its four logs. */
    protected void leafDisc(World world, BlockPos center, int radius, BlockState leaves, boolean wide) {
        int offset = wide ? 1 : 0;
        for (int x = -radius; x <= radius + offset; ++x) {
            for (int z = -radius; z <= radius + offset; ++z) {
                int dx = wide && x > 0 ? x - 1 : x;
                int dz = wide && z > 0 ? z - 1 : z;
                if (dx * dx + dz * dz <= radius * radius) {
                    TreeFeature.placeLeaves(this, world, center.offset(x, 0, z), leaves);
                }
            }
        }
    }

    /** Logs from pos up, over a two-by-two base when wide. */
    protected void trunk(World world, BlockPos pos, int height, BlockState log, boolean wide) {
        for (int dy = 0; dy < height; ++dy) {
            for (int i = 0; i < (wide ? 4 : 1); ++i) {
                BlockPos at = pos.offset(i & 1, dy, i >> 1);
                if (this.canGrowInto(world.getBlockState(at).getBlock())) {
                    this.setBlockAndNotifyAdequately(world, at, log);
                }
            }
        }
    }
}
