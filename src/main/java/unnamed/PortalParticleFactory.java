package unnamed;

public class PortalParticleFactory implements ParticleFactory {
}
