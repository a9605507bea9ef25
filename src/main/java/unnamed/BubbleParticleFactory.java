package unnamed;

/**
 * Bubbles rise slowly while in water and pop as soon as they leave it.
 */
public class BubbleParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, xSpeed, ySpeed, zSpeed) {
            @Override
            public void updateEntityNoPlayer() {
                this.prevPosX = this.posX;
                this.prevPosY = this.posY;
                this.prevPosZ = this.posZ;
                this.motionY += 0.002D;
                this.move(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.85D;
                this.motionY *= 0.85D;
                this.motionZ *= 0.85D;
                if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() != Material.METAL_LIKE || this.lifetime-- <= 0) {
                    this.setDead();
                }
            }
        };
        particle.setSpriteIndex(32);
        particle.setColor(1.0F, 1.0F, 1.0F);
        particle.motionX = xSpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
        particle.motionY = ySpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
        particle.motionZ = zSpeed * 0.2D + (Math.random() * 2.0D - 1.0D) * 0.02D;
        particle.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        return particle.scale(0.4F);
    }
}
