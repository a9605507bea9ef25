package unnamed;

public class LavaDripParticleFactory implements ParticleFactory {
}
