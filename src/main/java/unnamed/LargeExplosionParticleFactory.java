package unnamed;

/** The x speed a huge explosion passes in is how far along it is, which shrinks each flash. */
public class LargeExplosionParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world,
            double x, double y, double z, double scale, double unusedY, double unusedZ, int... args) {
        return new LargeExplosionParticle(Minecraft.getInstance().getTextureManager(), world, x, y, z, scale);
    }
}
