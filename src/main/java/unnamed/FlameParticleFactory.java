package unnamed;

public class FlameParticleFactory implements ParticleFactory {
}
