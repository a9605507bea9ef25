package unnamed;

/** The angry villager's dark cloud: the floating particle with the angry face and no tint. */
public class AngryVillagerParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int type, World worldIn, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        ParticleBase2 particle = new GravityParticle(worldIn, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed);
        particle.setTextureIndex(81);
        particle.setColor(1.0F, 1.0F, 1.0F);
        return particle;
    }
}
