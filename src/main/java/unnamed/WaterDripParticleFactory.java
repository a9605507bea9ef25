package unnamed;

public class WaterDripParticleFactory implements ParticleFactory {
}
