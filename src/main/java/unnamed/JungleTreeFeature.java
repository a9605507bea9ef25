package unnamed;

import java.util.Random;

/** Acacia: a trunk that leans one way and may fork, each branch ending in a flat wide crown. */
public class JungleTreeFeature extends SpawnHolder {
    private static final BlockState LOG = CoreRegistry.LOG2.getDefaultState().withProperty(BlockLog.VARIANT, BlockVariant.ACACIA);
    private static final BlockState LEAVES = CoreRegistry.LEAVES2.getDefaultState().withProperty(BlockLeaves.VARIANT, BlockVariant.ACACIA).withProperty(AbstractLeavesBlock.checkDecay, Boolean.FALSE);

    public JungleTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = random.nextInt(3) + random.nextInt(3) + 5;
        if (!TreeFeature.hasRoom(this, world, pos, height, 2, height - 2)) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        Direction lean = SIDES[random.nextInt(4)];
        int bendAt = height - random.nextInt(4) - 1;
        int bendLength = 3 - random.nextInt(3);
        BlockPos top = this.branch(world, pos, lean, height, bendAt, bendLength);
        this.crown(world, top, 3);
        Direction fork = SIDES[random.nextInt(4)];
        if (fork != lean) {
            int forkAt = bendAt - random.nextInt(2) - 1;
            BlockPos start = pos.up(forkAt);
            BlockPos end = start;
            for (int i = 0; i < 1 + random.nextInt(3); ++i) {
                end = end.offset(fork).up();
                this.setBlockAndNotifyAdequately(world, end, LOG);
            }
            if (end != start) {
                this.crown(world, end, 2);
            }
        }
        return true;
    }

    private BlockPos branch(World world, BlockPos pos, Direction lean, int height, int bendAt, int bendLength) {
        BlockPos current = pos;
        for (int dy = 0; dy < height; ++dy) {
            if (dy >= bendAt && bendLength > 0) {
                current = current.offset(lean);
                --bendLength;
            }
            BlockPos log = new BlockPos(current.getX(), pos.getY() + dy, current.getZ());
            if (this.canGrowInto(world.getBlockState(log).getBlock())) {
                this.setBlockAndNotifyAdequately(world, log, LOG);
            }
            current = log;
        }
        return current;
    }

    private void crown(World world, BlockPos top, int radius) {
        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                if (Math.abs(x) != radius || Math.abs(z) != radius) {
                    TreeFeature.placeLeaves(this, world, top.offset(x, 0, z), LEAVES);
                }
                if (Math.abs(x) <= 1 && Math.abs(z) <= 1) {
                    TreeFeature.placeLeaves(this, world, top.offset(x, 1, z), LEAVES);
                }
            }
        }
    }
}
