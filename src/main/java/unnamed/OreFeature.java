package unnamed;

import java.util.Random;

/** A cluster of glowstone hanging from a netherrack ceiling, grown block by block downward. */
public class OreFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        if (!world.isAirBlock(pos) || world.getBlockState(pos.up()).getBlock() != CoreRegistry.NETHERRACK) {
            return false;
        }
        world.setBlockState(pos, CoreRegistry.GLOWSTONE.getDefaultState(), 2);
        for (int i = 0; i < 1500; ++i) {
            BlockPos at = pos.offset(random.nextInt(8) - random.nextInt(8), -random.nextInt(12), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at)) {
                int neighbours = 0;
                for (Direction side : Direction.VALUES) {
                    neighbours += world.getBlockState(at.offset(side)).getBlock() == CoreRegistry.GLOWSTONE ? 1 : 0;
                }
                if (neighbours == 1) {
                    world.setBlockState(at, CoreRegistry.GLOWSTONE.getDefaultState(), 2);
                }
            }
        }
        return true;
    }
}
