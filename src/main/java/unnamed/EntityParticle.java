package unnamed;

/**
 * A spell swirl: it rises slowly while stepping back through eight frames from its base texture
 * index.
 */
public class EntityParticle extends ParticleBase2 {
    private int baseTextureIndex = 128;

    public EntityParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(world, x, y, z, xSpeed, ySpeed, zSpeed);
        this.motionY *= 0.2D;
        if (xSpeed == 0.0D && zSpeed == 0.0D) {
            this.motionX *= 0.1D;
            this.motionZ *= 0.1D;
        }
        this.size *= 0.75F;
        this.lifetime = (int)(8.0D / (Math.random() * 0.8D + 0.2D));
    }

    @Override
    public void updateEntityNoPlayer() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.age++ >= this.lifetime) {
            this.setDead();
        }
        this.setSpriteIndex(this.baseTextureIndex + (7 - this.age * 8 / this.lifetime));
        this.motionY += 0.004D;
        this.move(this.motionX, this.motionY, this.motionZ);
        if (this.posY == this.prevPosY) {
            this.motionX *= 1.1D;
            this.motionZ *= 1.1D;
        }
        this.motionX *= 0.96D;
        this.motionY *= 0.96D;
        this.motionZ *= 0.96D;
    }

    public void setBaseTextureIndex(int index) {
        this.baseTextureIndex = index;
    }
}
