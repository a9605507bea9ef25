package unnamed;

/**
 * The sounds of one kind of block: its name picks the break, step and place sounds, played at the
 * given volume and pitch.
 */
public class Region {
    public final String name;
    public final float volume;
    public final float frequency;

    public Region(String name, float volume, float frequency) {
        this.name = name;
        this.volume = volume;
        this.frequency = frequency;
    }

    public float getVolume() {
        return this.volume;
    }

    public float getFrequency() {
        return this.frequency;
    }

    // The forms the dig loop reads: the step sound played while hitting, with its volume and pitch.
    public String getTextureName() {
        return this.getOverlayPath();
    }

    public float getScale() {
        return this.volume;
    }

    public float getParticleGravity() {
        return this.frequency;
    }

    public float getWidth() {
        return this.volume;
    }

    public float getHeight() {
        return this.frequency;
    }

    public String getBreakSound() {
        return "dig." + this.name;
    }

    public String getOverlayPath() {
        return "step." + this.name;
    }

    public String getPlaceSound() {
        return this.getBreakSound();
    }

    public String getSound() {
        return this.getPlaceSound();
    }

    public float getPitch() {
        return this.frequency;
    }
}
