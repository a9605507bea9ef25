package unnamed;

public class DiggingParticleFactory implements ParticleFactory {
}
