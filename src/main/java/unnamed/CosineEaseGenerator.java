package unnamed;

/**
 * A timed value that eases in and out along half a cosine wave, from 0 to 1 over its duration.
 */
public class CosineEaseGenerator extends ProgressValue {
    public CosineEaseGenerator(long duration) {
        super(duration);
    }

    @Override
    protected float computeValue() {
        return (1.0F - (float)Math.cos(this.getProgress() * Math.PI)) / 2.0F;
    }

    /**
     * The elapsed share of the duration, from 0 to 1.
     */
    public float getProgress() {
        return this.hasStarted() ? Math.max(0.0F, Math.min(1.0F, super.computeValue())) : 0.0F;
    }

    public float getValue() {
        return this.currentValue();
    }

    /**
     * Starts the timer over from now.
     */
    public void reset() {
        this.start();
    }
}
