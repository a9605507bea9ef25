package unnamed;

public class InstantSpellParticleFactory implements ParticleFactory {
}
