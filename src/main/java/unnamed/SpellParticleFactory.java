package unnamed;

public class SpellParticleFactory implements ParticleFactory {
}
