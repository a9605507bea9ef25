package unnamed;

import java.util.Random;

/** Giant spruce: a two-by-two trunk with a tall cone of leaves, or a short cap when built so. */
public class OakTreeFeature extends SpawnHolder {
    private final boolean shortCap;

    public OakTreeFeature(boolean notify, boolean shortCap) {
        super(notify);
        this.shortCap = shortCap;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = random.nextInt(3) + random.nextInt(12) + 13;
        if (!TreeFeature.hasRoom(this, world, pos, height, 2, 2) || !isSoil(world.getBlockState(pos.offset(1, -1, 1)).getBlock())) {
            return false;
        }
        for (int i = 0; i < 4; ++i) {
            this.setDirtAt(world, pos.offset(i & 1, -1, i >> 1));
        }
        int crown = this.shortCap ? 5 + random.nextInt(3) : height / 2 + random.nextInt(height / 4);
        for (int dy = 0; dy < crown; ++dy) {
            int radius = dy * (this.shortCap ? 1 : 2) / Math.max(1, crown / 3) ;
            this.leafDisc(world, pos.up(height - dy), Math.min(radius, 3), BasicTreeFeature.LEAVES, true);
        }
        this.trunk(world, pos, height - 1, BasicTreeFeature.LOG, true);
        return true;
    }
}
