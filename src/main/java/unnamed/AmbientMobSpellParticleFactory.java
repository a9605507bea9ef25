package unnamed;

public class AmbientMobSpellParticleFactory implements ParticleFactory {
}
