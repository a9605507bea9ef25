package unnamed;

/**
 * The sound heard from inside a moving minecart while the player rides it.
 */
public class WakeParticle extends SimpleParticle implements TickableSoundInstance {
    private final Entity player;
    private final Entity minecart;
    private boolean done;

    public WakeParticle(Entity player, Entity minecart) {
        super(new ResourceLocation("minecart.inside"), 0.0F, 1.0F, true, 0, SoundInstance.Attenuation.NONE, 0.0F, 0.0F, 0.0F);
        this.player = player;
        this.minecart = minecart;
    }

    @Override
    public void tick() {
        if (this.minecart.isDead || this.player.ridingEntity != this.minecart) {
            this.done = true;
            return;
        }
        float speed = (float)Math.sqrt(this.minecart.motionX * this.minecart.motionX + this.minecart.motionZ * this.minecart.motionZ);
        this.volume = speed >= 0.01F ? Math.min(Math.max(speed, 0.0F), 1.0F) * 0.75F : 0.0F;
    }

    @Override
    public boolean isExpired() {
        return this.done;
    }
}
