package unnamed;

import java.util.Random;

/** A round patch of packed ice laid into the snowy ground, at most the given radius wide. */
public class RedMushroomFeature extends Feature {
    private final int radius;

    public RedMushroomFeature(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        while (world.isAirBlock(pos) && pos.getY() > 2) {
            pos = pos.down();
        }
        if (world.getBlockState(pos).getBlock() != CoreRegistry.SNOW) {
            return false;
        }
        int size = random.nextInt(Math.max(1, this.radius - 1)) + 2;
        for (int x = -size; x <= size; ++x) {
            for (int z = -size; z <= size; ++z) {
                if (x * x + z * z <= size * size) {
                    for (int dy = -1; dy <= 1; ++dy) {
                        BlockPos at = pos.offset(x, dy, z);
                        Block2 block = world.getBlockState(at).getBlock();
                        if (block == CoreRegistry.DIRT || block == CoreRegistry.SNOW || block == CoreRegistry.ICE) {
                            world.setBlockState(at, CoreRegistry.PACKED_ICE.getDefaultState(), 2);
                        }
                    }
                }
            }
        }
        return true;
    }
}
