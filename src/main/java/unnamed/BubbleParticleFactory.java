package unnamed;

public class BubbleParticleFactory implements ParticleFactory {
}
