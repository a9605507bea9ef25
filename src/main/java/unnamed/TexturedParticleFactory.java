package unnamed;

/**
 * Same as PlainParticleFactory, except the base texture index is set to 144.
 */
public class TexturedParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int i, World world, double d, double d1, double d2, double d3, double d4, double d5,
            int... ai) {
        EntityParticle entityparticle = new EntityParticle(world, d, d1, d2, d3, d4, d5);
        entityparticle.setBaseTextureIndex(144);
        return entityparticle;
    }
}
