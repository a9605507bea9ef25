package unnamed;

/**
 * The rolling sound of a minecart, following it and growing louder with its speed.
 */
public class WaterSplashParticle extends SimpleParticle implements TickableSoundInstance {
    private final Entity minecart;
    private boolean done;

    public WaterSplashParticle(Entity minecart) {
        super(new ResourceLocation("minecart.base"), 0.0F, 1.0F, true, 0, SoundInstance.Attenuation.LINEAR, (float)minecart.posX, (float)minecart.posY, (float)minecart.posZ);
        this.minecart = minecart;
    }

    @Override
    public void tick() {
        if (this.minecart.isDead) {
            this.done = true;
            return;
        }
        this.x = (float)this.minecart.posX;
        this.y = (float)this.minecart.posY;
        this.z = (float)this.minecart.posZ;
        float speed = (float)Math.sqrt(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);
        if (speed >= 0.01F) {
            this.volume = Math.min(Math.max(speed, 0.0F), 0.5F) * 0.7F;
        } else {
            this.volume = 0.0F;
        }
    }

    @Override
    public boolean isExpired() {
        return this.done;
    }
}
