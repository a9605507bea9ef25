package unnamed;

public interface ParticleFactory {
    ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params);
}
