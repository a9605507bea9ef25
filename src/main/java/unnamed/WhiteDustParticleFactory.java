/*
 * Creates a DustParticle half a unit above the requested point, then gives it texture index 81 and
 * a white tint; the id and the extra arguments are ignored.
 */
package unnamed;

public class WhiteDustParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world,
            double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
        ParticleBase2 particle = new DustParticle(world, x, y + .5, z, 
                motionX, motionY, motionZ);
        particle.setParticleTextureIndex(81);
        particle.setColor(1f, 1f, 1f);
        return particle;
    }
}
