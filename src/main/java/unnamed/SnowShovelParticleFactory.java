package unnamed;

/**
 * Snow kicked up by a shovel: pale flakes that sink slowly, their sprite shrinking from 7 to 0.
 */
public class SnowShovelParticleFactory implements ParticleFactory {
    @Override
    public ParticleBase2 createParticle(int id, World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, int... params) {
        ParticleBase2 particle = new ParticleBase2(world, x, y, z, xSpeed, ySpeed, zSpeed) {
            @Override
            public void updateEntityNoPlayer() {
                this.prevPosX = this.posX;
                this.prevPosY = this.posY;
                this.prevPosZ = this.posZ;
                if (this.age++ >= this.lifetime) {
                    this.setDead();
                }
                this.setSpriteIndex(7 - this.age * 8 / this.lifetime);
                this.motionY -= 0.03D;
                this.move(this.motionX, this.motionY, this.motionZ);
                this.motionX *= 0.99D;
                this.motionY *= 0.99D;
                this.motionZ *= 0.99D;
                if (this.fallingOnGround) {
                    this.motionX *= 0.7D;
                    this.motionZ *= 0.7D;
                }
            }
        };
        particle.motionX = particle.motionX * 0.1D + xSpeed;
        particle.motionY = particle.motionY * 0.1D + ySpeed;
        particle.motionZ = particle.motionZ * 0.1D + zSpeed;
        float shade = 1.0F - (float)(Math.random() * 0.3D);
        particle.setColor(shade, shade, shade);
        particle.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
        particle.setSpriteIndex(7);
        return particle.scale(0.75F);
    }
}
