package unnamed;

import java.util.Random;

/** Sugar cane, two to four tall, beside water. */
public class MelonFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int i = 0; i < 20; ++i) {
            BlockPos at = pos.offset(random.nextInt(4) - random.nextInt(4), 0, random.nextInt(4) - random.nextInt(4));
            BlockPos ground = at.down();
            Block2 below = world.getBlockState(ground).getBlock();
            boolean wet = false;
            for (Direction side : SpawnHolder.SIDES) {
                wet |= world.getBlockState(ground.offset(side)).getBlock() == CoreRegistry.WATER;
            }
            if (world.isAirBlock(at) && wet && (SpawnHolder.isSoil(below) || below == CoreRegistry.SAND)) {
                int height = 2 + random.nextInt(random.nextInt(3) + 1);
                for (int dy = 0; dy < height && world.isAirBlock(at.up(dy)); ++dy) {
                    world.setBlockState(at.up(dy), CoreRegistry.growingStalkBlock.getDefaultState(), 2);
                }
            }
        }
        return true;
    }
}
