package unnamed;

public class MagicCritParticleFactory implements ParticleFactory {
}
