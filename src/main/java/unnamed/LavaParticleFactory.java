package unnamed;

public class LavaParticleFactory implements ParticleFactory {
}
