package unnamed;

import java.util.Random;

/** Tufts of one kind of short plant scattered on the ground around the position. */
public class SimpleTreeFeature extends Feature {
    private final BlockState plant;

    public SimpleTreeFeature(ShrubKind kind) {
        this.plant = CoreRegistry.TALLGRASS.getDefaultState().withProperty(ShrubBlock.KIND, kind);
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        while (pos.getY() > 0 && (world.isAirBlock(pos) || world.getBlockState(pos).getBlock() == CoreRegistry.LEAVES || world.getBlockState(pos).getBlock() == CoreRegistry.LEAVES2)) {
            pos = pos.down();
        }
        for (int i = 0; i < 128; ++i) {
            BlockPos at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at) && SpawnHolder.isSoil(world.getBlockState(at.down()).getBlock())) {
                world.setBlockState(at, this.plant, 2);
            }
        }
        return true;
    }
}
