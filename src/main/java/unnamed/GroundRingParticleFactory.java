/*
 * Creates a GroundRingParticle with the client's texture manager; the velocity, the id and the
 * extra arguments are ignored.
 */
package unnamed;

public class GroundRingParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world,
            double x, double y, double z, double velocityX, double velocityY, double velocityZ, int... args) {
        return new GroundRingParticle(Minecraft.getInstance().getTextureManager(), world, x, y, z);
    }
}
