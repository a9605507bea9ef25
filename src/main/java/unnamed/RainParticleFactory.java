package unnamed;

public class RainParticleFactory implements ParticleFactory {
}
