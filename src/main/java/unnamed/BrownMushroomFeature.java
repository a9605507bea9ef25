package unnamed;

import java.util.Random;

/** An ice spike: a tapering cone of packed ice on snow, now and then a very tall one. */
public class BrownMushroomFeature extends Feature {
    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        while (world.isAirBlock(pos) && pos.getY() > 2) {
            pos = pos.down();
        }
        if (world.getBlockState(pos).getBlock() != CoreRegistry.SNOW) {
            return false;
        }
        pos = pos.up(random.nextInt(4));
        int height = random.nextInt(4) + 7;
        int radius = height / 4 + random.nextInt(2);
        if (radius > 1 && random.nextInt(60) == 0) {
            pos = pos.up(10 + random.nextInt(30));
        }
        BlockState ice = CoreRegistry.PACKED_ICE.getDefaultState();
        for (int dy = 0; dy < height; ++dy) {
            float width = (1.0F - (float) dy / height) * radius;
            int reach = (int) Math.ceil(width);
            for (int x = -reach; x <= reach; ++x) {
                for (int z = -reach; z <= reach; ++z) {
                    float fx = Math.abs(x) - 0.25F, fz = Math.abs(z) - 0.25F;
                    if ((x == 0 && z == 0 || fx * fx + fz * fz <= width * width) && (x != -reach && x != reach && z != -reach && z != reach || random.nextFloat() <= 0.75F)) {
                        for (int side = -1; side <= 1; side += 2) {
                            BlockPos at = pos.offset(x, side * dy, z);
                            Block2 block = world.getBlockState(at).getBlock();
                            if ((side > 0 || dy > 0) && (block.getMaterial() == Material.EMPTY || block == CoreRegistry.SNOW || block == CoreRegistry.ICE)) {
                                world.setBlockState(at, ice, 2);
                            }
                        }
                    }
                }
            }
        }
        return true;
    }
}
