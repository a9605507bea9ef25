/*
 * Makes a small gray particle that passes through blocks. It keeps a scaled-down copy of its
 * starting velocity, loses 1% of that velocity each tick and dies when its randomly chosen
 * lifetime runs out.
 */
package unnamed;

public class GravityParticle extends ParticleBase2 {
    protected GravityParticle(World worldIn, double posXIn, double posYIn,
            double posZIn, double xSpeedIn, double ySpeedIn, double zSpeedIn) {
        super(worldIn, posXIn, posYIn, posZIn, xSpeedIn, ySpeedIn, zSpeedIn);
        float f = this.rand.nextFloat() * 0.1F + 0.2F;
        this.red = f;
        this.green = f;
        this.blue = f;
        this.setTextureIndex(0);
        this.setSize(0.02F, 0.02F);
        this.size *= this.rand.nextFloat() * 0.6F + 0.5F;
        // The input speeds are cut to about 2% of their value.
        this.motionX *= 0.019999999552965164D;
        this.motionY *= 0.019999999552965164D;
        this.motionZ *= 0.019999999552965164D;
        // Math.random gives a divisor in [0.2, 1.0), so the lifetime lands between 20 and 100
        // ticks.
        this.lifetime = (int) (20.0D / (Math.random() * 0.8D + 0.2D));
        this.noClip = true;
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.99D;
        this.motionY *= 0.99D;
        this.motionZ *= 0.99D;

        // Because of the post-decrement, a lifetime of 20 lets the particle tick 21 times before
        // it is marked dead.
        if (this.lifetime-- <= 0) {
            this.setDead();
        }
    }
}
