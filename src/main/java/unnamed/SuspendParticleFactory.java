package unnamed;

public class SuspendParticleFactory implements ParticleFactory {
}
