package unnamed;

public class MobAppearanceParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world,
            double x, double y, double z, double motionX, double motionY, double motionZ, int... args) {
        return new MobAppearanceParticle(world, x, y, z);
    }
}
