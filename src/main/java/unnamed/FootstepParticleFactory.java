package unnamed;

public class FootstepParticleFactory implements ParticleFactory {
}
