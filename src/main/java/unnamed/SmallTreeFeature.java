package unnamed;

import java.util.Random;

/** Large oak: a tall trunk with sloping branches, each ending in a ball of leaves. */
public class SmallTreeFeature extends SpawnHolder {
    public SmallTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = 5 + random.nextInt(12);
        if (!TreeFeature.hasRoom(this, world, pos, height, 1, height)) {
            return false;
        }
        this.setDirtAt(world, pos.down());
        int branches = 1 + height / 4;
        for (int i = 0; i < branches; ++i) {
            int startY = height / 3 + random.nextInt(Math.max(1, height - height / 3));
            double angle = random.nextDouble() * Math.PI * 2.0D;
            double length = 2.0D + random.nextDouble() * 3.0D;
            BlockPos end = pos.offset((int) Math.round(Math.cos(angle) * length), Math.min(height, startY + 2), (int) Math.round(Math.sin(angle) * length));
            for (int step = 1; step <= (int) length; ++step) {
                BlockPos at = pos.offset((int) Math.round(Math.cos(angle) * step), startY + step * 2 / (int) length, (int) Math.round(Math.sin(angle) * step));
                if (this.canGrowInto(world.getBlockState(at).getBlock())) {
                    this.setBlockAndNotifyAdequately(world, at, TreeFeature.OAK_LOG);
                }
            }
            for (int dy = -1; dy <= 2; ++dy) {
                this.leafDisc(world, end.up(dy), dy == -1 || dy == 2 ? 1 : 2, TreeFeature.OAK_LEAVES, false);
            }
        }
        this.leafDisc(world, pos.up(height), 2, TreeFeature.OAK_LEAVES, false);
        this.leafDisc(world, pos.up(height + 1), 1, TreeFeature.OAK_LEAVES, false);
        this.trunk(world, pos, height, TreeFeature.OAK_LOG, false);
        return true;
    }
}
