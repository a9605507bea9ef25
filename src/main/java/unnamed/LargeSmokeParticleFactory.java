package unnamed;

public class LargeSmokeParticleFactory implements ParticleFactory {
}
