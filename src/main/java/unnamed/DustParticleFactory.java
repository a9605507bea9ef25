/*
 * Creates a DustParticle with the default size argument of 2 at the requested position and motion;
 * the id and the extra arguments are ignored.
 */
package unnamed;

public class DustParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world,
            double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
        return new DustParticle(world, x, y, z, motionX, motionY, motionZ);
    }
}
