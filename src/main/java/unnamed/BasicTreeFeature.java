package unnamed;

import java.util.Random;

/** Spruce: a tall trunk under rings of leaves that widen and narrow in turn down its length. */
public class BasicTreeFeature extends SpawnHolder {
    static final BlockState LOG = CoreRegistry.LOG.getDefaultState().withProperty(LogBlock.VARIANT, BlockVariant.SPRUCE);
    static final BlockState LEAVES = CoreRegistry.LEAVES.getDefaultState().withProperty(RedstoneDiode.VARIANT, BlockVariant.SPRUCE).withProperty(AbstractLeavesBlock.checkDecay, Boolean.FALSE);

    public BasicTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = random.nextInt(4) + 6;
        int bare = 1 + random.nextInt(2);
        int maxRadius = 2 + random.nextInt(2);
        if (!TreeFeature.hasRoom(this, world, pos, height, maxRadius, bare)) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        int radius = random.nextInt(2);
        int limit = 1;
        boolean widest = false;
        for (int dy = height; dy >= bare; --dy) {
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (radius == 0 || Math.abs(x) != radius || Math.abs(z) != radius) {
                        TreeFeature.placeLeaves(this, world, pos.offset(x, dy, z), LEAVES);
                    }
                }
            }
            if (radius >= limit) {
                radius = widest ? 1 : 0;
                widest = true;
                if (++limit > maxRadius) {
                    limit = maxRadius;
                }
            } else {
                ++radius;
            }
        }
        int top = random.nextInt(3);
        for (int dy = 0; dy < height - top; ++dy) {
            if (this.canGrowInto(world.getBlockState(pos.up(dy)).getBlock())) {
                this.setBlockAndNotifyAdequately(world, pos.up(dy), LOG);
            }
        }
        return true;
    }
}
