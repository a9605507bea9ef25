package unnamed;

import java.util.Random;

/** A few pumpkins on grass. */
public class RareFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int i = 0; i < 64; ++i) {
            BlockPos at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at) && world.getBlockState(at.down()).getBlock() == CoreRegistry.GRASS) {
                world.setBlockState(at, CoreRegistry.PUMPKIN.getDefaultState(), 2);
            }
        }
        return true;
    }
}
