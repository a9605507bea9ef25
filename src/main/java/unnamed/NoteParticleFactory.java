package unnamed;

/**
 * A music note coloured by its pitch, given as the x speed from 0 to 1 around the colour wheel.
 */
public class NoteParticleFactory implements ParticleFactory {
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
                this.move(this.motionX, this.motionY, this.motionZ);
                if (this.posY == this.prevPosY) {
                    this.motionX *= 1.1D;
                    this.motionZ *= 1.1D;
                }
                this.motionX *= 0.66D;
                this.motionY *= 0.66D;
                this.motionZ *= 0.66D;
            }
        };
        particle.motionX *= 0.01D;
        particle.motionY = particle.motionY * 0.01D + 0.2D;
        particle.motionZ *= 0.01D;
        float hue = (float)xSpeed * (float)Math.PI * 2.0F;
        particle.setColor(Math.max(0.0F, (float)Math.sin(hue) * 0.65F + 0.35F), Math.max(0.0F, (float)Math.sin(hue + Math.PI * 2.0D / 3.0D) * 0.65F + 0.35F), Math.max(0.0F, (float)Math.sin(hue + Math.PI * 4.0D / 3.0D) * 0.65F + 0.35F));
        particle.setSpriteIndex(64);
        particle.lifetime = 6;
        return particle.scale(1.5F);
    }
}
