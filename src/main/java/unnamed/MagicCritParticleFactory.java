package unnamed;

/**
 * Crit sparks tinted blue-green for enchanted hits.
 */
public class MagicCritParticleFactory implements ParticleFactory {
    private final CritParticleFactory crit = new CritParticleFactory();

    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = this.crit.createParticle(id, world, x, y, z, xSpeed, ySpeed, zSpeed, params);
        particle.setColor(particle.getRed() * 0.3F, particle.getRed() * 0.8F, particle.getBlue());
        particle.advanceSprite();
        return particle;
    }
}
