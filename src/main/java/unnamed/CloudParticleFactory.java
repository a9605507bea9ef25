package unnamed;

public class CloudParticleFactory implements ParticleFactory {
}
