/*
 * Creates a FadeOutParticle at the given position with the given velocity; the id and the extra
 * int arguments play no part.
 */
package unnamed;

public class FadeOutParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world,
            double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
        return new FadeOutParticle(world, x, y, z, motionX, motionY, motionZ);
    }
}
