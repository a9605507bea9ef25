package unnamed;

public class SplashParticleFactory implements ParticleFactory {
}
