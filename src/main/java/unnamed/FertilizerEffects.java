package unnamed;

/**
 * Green sparkles over a fertilised block (world event 2005); data is the count, 0 meaning 15.
 */
public class FertilizerEffects {
    public static void spawnParticles(World world, BlockPos pos, int count) {
        if (count == 0) {
            count = 15;
        }
        if (world.isAirBlock(pos)) {
            return;
        }
        for (int i = 0; i < count; ++i) {
            double dx = world.rand.nextGaussian() * 0.02D;
            double dy = world.rand.nextGaussian() * 0.02D;
            double dz = world.rand.nextGaussian() * 0.02D;
            world.spawnParticle(ParticleType.VILLAGER_HAPPY, pos.getX() + world.rand.nextFloat(), pos.getY() + world.rand.nextFloat(), pos.getZ() + world.rand.nextFloat(), dx, dy, dz, new int[0]);
        }
    }
}
