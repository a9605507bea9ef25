package unnamed;

public class HeartParticleFactory implements ParticleFactory {
}
