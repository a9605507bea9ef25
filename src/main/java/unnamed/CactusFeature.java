package unnamed;

import java.util.Random;

/** Cacti, one to three tall, on sand with nothing beside them. */
public class CactusFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        for (int i = 0; i < 10; ++i) {
            BlockPos at = pos.offset(random.nextInt(8) - random.nextInt(8), random.nextInt(4) - random.nextInt(4), random.nextInt(8) - random.nextInt(8));
            if (world.isAirBlock(at) && world.getBlockState(at.down()).getBlock() == CoreRegistry.SAND) {
                int height = 1 + random.nextInt(random.nextInt(3) + 1);
                for (int dy = 0; dy < height; ++dy) {
                    boolean clear = world.isAirBlock(at.up(dy));
                    for (Direction side : SpawnHolder.SIDES) {
                        clear &= world.isAirBlock(at.up(dy).offset(side));
                    }
                    if (!clear) {
                        break;
                    }
                    world.setBlockState(at.up(dy), CoreRegistry.CACTUS.getDefaultState(), 2);
                }
            }
        }
        return true;
    }
}
