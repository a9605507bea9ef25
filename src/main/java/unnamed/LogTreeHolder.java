package unnamed;

import java.util.Random;

/** A bush: one log on the ground wrapped in a low mound of leaves. */
public class LogTreeHolder extends SpawnHolder {
    private final BlockState log;
    private final BlockState leaves;

    public LogTreeHolder(BlockState log, BlockState leaves) {
        super(false);
        this.log = log;
        this.leaves = leaves;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        while (pos.getY() > 0 && (world.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY || world.getBlockState(pos).getBlock() == CoreRegistry.LEAVES)) {
            pos = pos.down();
        }
        if (!isSoil(world.getBlockState(pos).getBlock())) {
            return false;
        }
        pos = pos.up();
        this.setBlockAndNotifyAdequately(world, pos, this.log);
        for (int dy = 0; dy <= 2; ++dy) {
            int radius = 2 - dy;
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (Math.abs(x) != radius || Math.abs(z) != radius || random.nextInt(2) != 0) {
                        TreeFeature.placeLeaves(this, world, pos.offset(x, dy, z), this.leaves);
                    }
                }
            }
        }
        return true;
    }
}
