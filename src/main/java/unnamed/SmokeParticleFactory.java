/*
 * Builds a SmokeParticle at the given position with the given velocity; the id and the extra int
 * arguments are ignored.
 */
package unnamed;

public class SmokeParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world,
            double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
        return new SmokeParticle(world, x, y, z, motionX, motionY, motionZ);
    }
}
