package unnamed;

/**
 * A value that moves from where it is toward a target over a given number of seconds along an
 * easing curve; update advances it to the current time.
 */
public class EaseAnimation {
    private double current;
    private double from;
    private double target;
    private double seconds;
    private long startTime;
    private Easings easing = Easings.LINEAR;

    public double getCurrent() {
        return this.current;
    }

    /** The current value, read by the cosmetic layers under these names. */
    public double getValue() {
        return this.current;
    }

    public double getScale() {
        return this.current;
    }

    public double getLength() {
        return this.current;
    }

    public double getHeightOffset() {
        return this.current;
    }

    public double getEyeScale() {
        return this.current;
    }

    public double getEyeHeight() {
        return this.current;
    }

    public double getOffset() {
        return this.current;
    }

    public double getProgress() {
        return this.current;
    }

    public double getSpread() {
        return this.current;
    }

    /**
     * Retargets the animation; with restart set a new target starts over from the current value.
     */
    public void animateWith(double target, double seconds, Easings easing, boolean restart) {
        if (target != this.target || !restart && this.startTime == 0L) {
            this.from = this.current;
            this.target = target;
            this.seconds = seconds;
            this.easing = easing;
            this.startTime = System.currentTimeMillis();
        }
    }

    public void update() {
        double progress = this.seconds <= 0.0D ? 1.0D : (System.currentTimeMillis() - this.startTime) / (this.seconds * 1000.0D);
        progress = Math.max(0.0D, Math.min(1.0D, progress));
        double eased;
        switch (this.easing) {
            case EASE_IN_SINE:
                eased = 1.0D - Math.cos(progress * Math.PI / 2.0D);
                break;
            case EASE_OUT_SINE:
                eased = Math.sin(progress * Math.PI / 2.0D);
                break;
            default:
                eased = progress;
        }
        this.current = this.from + (this.target - this.from) * eased;
    }

    public void animate(double target, double seconds, Easings easing, boolean restart) {
        this.animateWith(target, seconds, easing, restart);
    }

    /** Advances the animation to now. */
    public void start() {
        this.update();
    }
}
