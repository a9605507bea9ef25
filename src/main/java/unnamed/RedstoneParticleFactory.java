package unnamed;

/**
 * Redstone dust: a drifting speck in the colour given as the x, y and z speeds; a colour with no red
 * reads as full red. Its sprite shrinks from 7 to 0 over its life.
 */
public class RedstoneParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, 0.0D, 0.0D, 0.0D) {
            @Override
            public void updateEntityNoPlayer() {
                this.prevPosX = this.posX;
                this.prevPosY = this.posY;
                this.prevPosZ = this.posZ;
                if (this.age++ >= this.lifetime) {
                    this.setDead();
                }
                this.setSpriteIndex(7 - this.age * 8 / this.lifetime);
                this.move(this.motionX, this.motionY, this.motionZ);
                if (this.posY == this.prevPosY) {
                    this.motionX *= 1.1D;
                    this.motionZ *= 1.1D;
                }
                this.motionX *= 0.96D;
                this.motionY *= 0.96D;
                this.motionZ *= 0.96D;
                if (this.fallingOnGround) {
                    this.motionX *= 0.7D;
                    this.motionZ *= 0.7D;
                }
            }
        };
        particle.motionX *= 0.1D;
        particle.motionY *= 0.1D;
        particle.motionZ *= 0.1D;
        float red = xSpeed == 0.0D ? 1.0F : (float)xSpeed;
        float shade = (float)Math.random() * 0.4F + 0.6F;
        particle.setColor(((float)(Math.random() * 0.2D) + 0.8F) * red * shade, ((float)(Math.random() * 0.2D) + 0.8F) * (float)ySpeed * shade, ((float)(Math.random() * 0.2D) + 0.8F) * (float)zSpeed * shade);
        particle.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        particle.setSpriteIndex(7);
        return particle.scale(0.75F);
    }
}
