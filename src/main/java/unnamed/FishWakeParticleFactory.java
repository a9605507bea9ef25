package unnamed;

public class FishWakeParticleFactory implements ParticleFactory {
}
