package unnamed;

/**
 * Lava pops: glowing sparks thrown up that leave smoke behind as they fall.
 */
public class LavaParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            @Override
            public void updateEntityNoPlayer() {
                super.updateEntityNoPlayer();
                if (Math.random() > (double)this.age / (double)this.lifetime) {
                    this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY, this.posZ, this.motionX, this.motionY, this.motionZ, new int[0]);
                }
            }

            @Override
            public int getLightAtEyes(float partialTicks) {
                return 0xF000F0;
            }
        };
        particle.motionX *= 0.8D;
        particle.motionY = Math.random() * 0.4D + 0.05D;
        particle.motionZ *= 0.8D;
        particle.gravity = 1.0F;
        particle.setSpriteIndex(49);
        particle.lifetime = (int)(16.0D / (Math.random() * 0.8D + 0.2D));
        return particle.scale((float)(Math.random() * 2.0D + 0.2D));
    }
}
