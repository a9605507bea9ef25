package unnamed;

import java.util.Random;

/**
 * A lake of one liquid: a few overlapping blobs sunk into the ground, filled in their lower half
 * and left open above. It is not placed where the rim would spill or another liquid touches it.
 */
public class LakeFeature extends Feature {
    private final Block2 liquid;

    public LakeFeature(Block2 liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        pos = pos.offset(-8, 0, -8);
        while (pos.getY() > 5 && world.isAirBlock(pos)) {
            pos = pos.down();
        }
        if (pos.getY() <= 4) {
            return false;
        }
        pos = pos.down(4);
        boolean[] shape = new boolean[2048];
        for (int blob = 0, count = random.nextInt(4) + 4; blob < count; ++blob) {
            double sx = random.nextDouble() * 6.0D + 3.0D, sy = random.nextDouble() * 4.0D + 2.0D, sz = random.nextDouble() * 6.0D + 3.0D;
            double cx = random.nextDouble() * (16.0D - sx - 2.0D) + 1.0D + sx / 2.0D;
            double cy = random.nextDouble() * (8.0D - sy - 4.0D) + 2.0D + sy / 2.0D;
            double cz = random.nextDouble() * (16.0D - sz - 2.0D) + 1.0D + sz / 2.0D;
            for (int x = 1; x < 15; ++x) {
                for (int z = 1; z < 15; ++z) {
                    for (int y = 1; y < 7; ++y) {
                        double dx = (x - cx) / (sx / 2.0D), dy = (y - cy) / (sy / 2.0D), dz = (z - cz) / (sz / 2.0D);
                        if (dx * dx + dy * dy + dz * dz < 1.0D) {
                            shape[(x * 16 + z) * 8 + y] = true;
                        }
                    }
                }
            }
        }
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (!shape[(x * 16 + z) * 8 + y] && this.touches(shape, x, y, z)) {
                        Block2 block = world.getBlockState(pos.offset(x, y, z)).getBlock();
                        boolean liquidThere = block == CoreRegistry.WATER || block == CoreRegistry.LAVA || block == CoreRegistry.FLOWING_WATER || block == CoreRegistry.FLOWING_LAVA;
                        if (y >= 4 && liquidThere || y < 4 && !block.getMaterial().isSolid() && block != this.liquid) {
                            return false;
                        }
                    }
                }
            }
        }
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (shape[(x * 16 + z) * 8 + y]) {
                        world.setBlockState(pos.offset(x, y, z), y >= 4 ? CoreRegistry.AIR.getDefaultState() : this.liquid.getDefaultState(), 2);
                    }
                }
            }
        }
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 4; y < 8; ++y) {
                    BlockPos below = pos.offset(x, y - 1, z);
                    if (shape[(x * 16 + z) * 8 + y] && world.getBlockState(below).getBlock() == CoreRegistry.DIRT && world.canSeeSky(pos.offset(x, y, z))) {
                        world.setBlockState(below, CoreRegistry.GRASS.getDefaultState(), 2);
                    }
                }
            }
        }
        return true;
    }

    private boolean touches(boolean[] shape, int x, int y, int z) {
        return x < 15 && shape[((x + 1) * 16 + z) * 8 + y] || x > 0 && shape[((x - 1) * 16 + z) * 8 + y] || z < 15 && shape[(x * 16 + z + 1) * 8 + y]
                || z > 0 && shape[(x * 16 + z - 1) * 8 + y] || y < 7 && shape[(x * 16 + z) * 8 + y + 1] || y > 0 && shape[(x * 16 + z) * 8 + y - 1];
    }
}
