/*
 * Builds an EntityParticle at the given position and reuses the three trailing doubles both as its
 * velocity arguments and as its color; i and ai are ignored.
 */
package unnamed;

public class ColoredParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int i, World world, double d, double d1, double d2, double d3, double d4, double d5,
            int... ai) {
        ParticleBase2 particle = new EntityParticle(world, d, d1, d2, d3, d4, d5);
        particle.setColor((float) d3, (float) d4, (float) d5);
        return particle;
    }
}
