package unnamed;

/**
 * Bits of a snowball that hit something: small pieces of its item sprite, falling.
 */
public class SnowballParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            @Override
            public int getRenderType() {
                // type 1 draws from the block and item atlas
                return 1;
            }
        };
        particle.setSprite(Minecraft.getInstance().getItemRenderer().getModelManager().getSprite(Items.snowball, 0));
        particle.gravity = 1.0F;
        return particle.scale(0.5F);
    }
}
