package unnamed;

public class SplashParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        return new ParticleGravity(world, x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
