package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

/**
 * An ore vein: a string of overlapping blobs along a random line, replacing only the blocks the
 * target accepts (stone unless given).
 */
public class ClusterFeature extends Feature {
    private final BlockState ore;
    private final int size;
    private final Predicate<? super BlockState> target;

    public ClusterFeature(BlockState ore, int size) {
        this(ore, size, SameBlockPredicate.forBlock(CoreRegistry.STONE));
    }

    public ClusterFeature(BlockState ore, int size, Predicate<? super BlockState> target) {
        this.ore = ore;
        this.size = size;
        this.target = target;
    }

    @Override
    public boolean generate(World world, Random random, BlockPos pos) {
        float angle = random.nextFloat() * (float) Math.PI;
        double x0 = pos.getX() + 8 + Math.sin(angle) * this.size / 8.0D, x1 = pos.getX() + 8 - Math.sin(angle) * this.size / 8.0D;
        double z0 = pos.getZ() + 8 + Math.cos(angle) * this.size / 8.0D, z1 = pos.getZ() + 8 - Math.cos(angle) * this.size / 8.0D;
        double y0 = pos.getY() + random.nextInt(3) - 2, y1 = pos.getY() + random.nextInt(3) - 2;
        for (int i = 0; i < this.size; ++i) {
            float t = (float) i / this.size;
            double cx = x0 + (x1 - x0) * t, cy = y0 + (y1 - y0) * t, cz = z0 + (z1 - z0) * t;
            double r = (Math.sin(Math.PI * t) + 1.0D) * (random.nextDouble() * this.size / 16.0D) / 2.0D + 0.5D;
            for (int x = MathHelper.floor(cx - r); x <= MathHelper.floor(cx + r); ++x) {
                for (int y = MathHelper.floor(cy - r); y <= MathHelper.floor(cy + r); ++y) {
                    for (int z = MathHelper.floor(cz - r); z <= MathHelper.floor(cz + r); ++z) {
                        double dx = (x + 0.5D - cx) / r, dy = (y + 0.5D - cy) / r, dz = (z + 0.5D - cz) / r;
                        BlockPos at = new BlockPos(x, y, z);
                        if (dx * dx + dy * dy + dz * dz < 1.0D && this.target.apply(world.getBlockState(at))) {
                            world.setBlockState(at, this.ore, 2);
                        }
                    }
                }
            }
        }
        return true;
    }
}
