package unnamed;

import java.util.Random;

/** Roofed dark oak: a short two-by-two trunk under a broad flat canopy. */
public class AcaciaTreeFeature extends SpawnHolder {
    private static final BlockState LOG = CoreRegistry.LOG2.getDefaultState().withProperty(BlockLog.VARIANT, BlockVariant.DARK_OAK);
    private static final BlockState LEAVES = CoreRegistry.LEAVES2.getDefaultState().withProperty(BlockLeaves.VARIANT, BlockVariant.DARK_OAK).withProperty(AbstractLeavesBlock.checkDecay, Boolean.FALSE);

    public AcaciaTreeFeature(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = random.nextInt(3) + random.nextInt(2) + 6;
        if (!TreeFeature.hasRoom(this, world, pos, height, 3, height - 3) || !isSoil(world.getBlockState(pos.offset(1, -1, 1)).getBlock())) {
            return false;
        }
        for (int i = 0; i < 4; ++i) {
            this.setDirtAt(world, pos.offset(i & 1, -1, i >> 1));
        }
        this.leafDisc(world, pos.up(height - 1), 4, LEAVES, true);
        this.leafDisc(world, pos.up(height), 3, LEAVES, true);
        this.leafDisc(world, pos.up(height + 1), 1, LEAVES, true);
        this.trunk(world, pos, height, LOG, true);
        return true;
    }
}
