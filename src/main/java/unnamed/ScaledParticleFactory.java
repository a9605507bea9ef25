/*
 * Works like the colored factory, but sets alpha to 0.15 before applying the trailing doubles as
 * the color.
 */
package unnamed;

public class ScaledParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int i, World world, double d, double d1, double d2, double d3, double d4, double d5,
            int... ai) {
        ParticleBase2 particle = new EntityParticle(world, d, d1, d2, d3, d4, d5);
        particle.setAlpha(0.15F);
        particle.setColor((float) d3, (float) d4, (float) d5);
        return particle;

    }
}
