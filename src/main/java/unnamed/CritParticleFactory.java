package unnamed;

public class CritParticleFactory implements ParticleFactory {
}
