package unnamed;

public class WitchSpellParticleFactory implements ParticleFactory {
}
