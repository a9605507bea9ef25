/*
 * Makes an EntityParticle with base texture index 144 and a random shade.
 */
package unnamed;

public class RandomShadeParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int i, World world, double d, double d1, double d2, double d3, double d4, double d5,
            int... ai) {
        ParticleBase2 particle = new EntityParticle(world, d, d1, d2, d3, d4, d5);
        ((EntityParticle) particle).setBaseTextureIndex(144);
        // nextFloat is in [0, 1), so f is in [0.35, 0.85).
        float f = world.random.nextFloat() * 0.5F + 0.35F;
        // Red and blue take f and green is zero; for example, f = 0.6 gives (0.6, 0, 0.6).
        particle.setColor(1.0F * f, 0.0F * f, 1.0F * f);
        return particle;
    }
}
