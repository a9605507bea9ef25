package unnamed;

import java.util.Random;

/** Birch: the common small tree in birch wood, taller when built with extra height. */
public class SpruceTreeFeature extends SpawnHolder {
    private static final BlockState LOG = CoreRegistry.LOG.getDefaultState().withProperty(LogBlock.VARIANT, BlockVariant.BIRCH);
    private static final BlockState LEAVES = CoreRegistry.LEAVES.getDefaultState().withProperty(RedstoneDiode.VARIANT, BlockVariant.BIRCH).withProperty(AbstractLeavesBlock.checkDecay, Boolean.FALSE);
    private final boolean tall;

    public SpruceTreeFeature(boolean notify, boolean tall) {
        super(notify);
        this.tall = tall;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        int height = random.nextInt(3) + 5 + (this.tall ? random.nextInt(7) : 0);
        return new TreeFeature(false, height, LOG, LEAVES, false).generate(world, random, pos);
    }
}
