package unnamed;

import java.util.Random;

/** Giant jungle tree: a two-by-two trunk with leafy side branches and a wide crown. */
public class DarkOakTreeFeature extends SpawnHolder {
    private final int baseHeight;
    private final int extraHeight;
    private final BlockState log;
    private final BlockState leaves;

    public DarkOakTreeFeature(boolean notify, int baseHeight, int extraHeight, BlockState log, BlockState leaves) {
        super(notify);
        this.baseHeight = baseHeight;
        this.extraHeight = extraHeight;
        this.log = log;
        this.leaves = leaves;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = this.baseHeight + random.nextInt(3) + (this.extraHeight > 1 ? random.nextInt(this.extraHeight) : 0);
        if (!TreeFeature.hasRoom(this, world, pos, height, 2, height - 2) || !isSoil(world.getBlockState(pos.offset(1, -1, 1)).getBlock())) {
            return false;
        }
        for (int i = 0; i < 4; ++i) {
            this.setDirtAt(world, pos.offset(i & 1, -1, i >> 1));
        }
        this.leafDisc(world, pos.up(height), 2, this.leaves, true);
        this.leafDisc(world, pos.up(height - 1), 3, this.leaves, true);
        this.leafDisc(world, pos.up(height - 2), 2, this.leaves, true);
        for (int dy = height - 6; dy > 4; dy -= 2 + random.nextInt(4)) {
            Direction side = SIDES[random.nextInt(4)];
            BlockPos end = pos.up(dy);
            for (int i = 0; i < 4; ++i) {
                end = end.offset(side).up(i == 3 ? 1 : 0);
                this.setBlockAndNotifyAdequately(world, end, this.log);
            }
            this.leafDisc(world, end.up(), 2, this.leaves, false);
            this.leafDisc(world, end, 1, this.leaves, false);
        }
        this.trunk(world, pos, height, this.log, true);
        return true;
    }
}
