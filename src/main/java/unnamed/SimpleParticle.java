package unnamed;

/**
 * A sound played once, either at a position in the world or, without attenuation, as an
 * interface sound.
 */
public class SimpleParticle implements SoundInstance {
    protected final NamespacedId location;
    protected float volume;
    protected float pitch;
    protected float x;
    protected float y;
    protected float z;
    protected boolean repeat;
    protected int repeatDelay;
    protected SoundInstance.Attenuation attenuation;

    public SimpleParticle(NamespacedId location, float volume, float pitch, float x, float y, float z) {
        this(location, volume, pitch, false, 0, SoundInstance.Attenuation.LINEAR, x, y, z);
    }

    protected SimpleParticle(NamespacedId location, float volume, float pitch, boolean repeat, int repeatDelay, SoundInstance.Attenuation attenuation, float x, float y, float z) {
        this.location = location;
        this.volume = volume;
        this.pitch = pitch;
        this.repeat = repeat;
        this.repeatDelay = repeatDelay;
        this.attenuation = attenuation;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static SimpleParticle ofSpriteScale(NamespacedId location, float pitch) {
        return new SimpleParticle(location, 0.25F, pitch, false, 0, SoundInstance.Attenuation.NONE, 0.0F, 0.0F, 0.0F);
    }

    public static SimpleParticle create(NamespacedId location, float x, float y, float z) {
        return new SimpleParticle(location, 4.0F, 1.0F, false, 0, SoundInstance.Attenuation.LINEAR, x, y, z);
    }

    @Override
    public NamespacedId getSprite() {
        return this.location;
    }

    @Override
    public boolean isFullBright() {
        return this.repeat;
    }

    @Override
    public int getAge() {
        return this.repeatDelay;
    }

    @Override
    public float getScale() {
        return this.volume;
    }

    @Override
    public float getAlpha() {
        return this.pitch;
    }

    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public float getY() {
        return this.y;
    }

    @Override
    public float getZ() {
        return this.z;
    }

    @Override
    public SoundInstance.Attenuation getRenderType() {
        return this.attenuation;
    }
}
