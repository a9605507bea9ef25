package unnamed;

import java.util.Random;

/** Pine: a long bare trunk topped by a short narrow cone of leaves. */
public class EmptyGenerator extends SpawnHolder {
    public EmptyGenerator() {
        super(false);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = random.nextInt(5) + 7;
        int bare = height - random.nextInt(2) - 3;
        int crownRadius = 1 + random.nextInt(height - bare + 1);
        if (!TreeFeature.hasRoom(this, world, pos, height, crownRadius, bare)) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        int radius = 0;
        for (int dy = height; dy >= bare; --dy) {
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (radius == 0 || Math.abs(x) != radius || Math.abs(z) != radius) {
                        TreeFeature.placeLeaves(this, world, pos.offset(x, dy, z), BasicTreeFeature.LEAVES);
                    }
                }
            }
            if (radius >= 1 && dy == bare + 1) {
                --radius;
            } else if (radius < crownRadius) {
                ++radius;
            }
        }
        for (int dy = 0; dy < height - 1; ++dy) {
            if (this.canGrowInto(world.getBlockState(pos.up(dy)).getBlock())) {
                this.setBlockAndNotifyAdequately(world, pos.up(dy), BasicTreeFeature.LOG);
            }
        }
        return true;
    }
}
