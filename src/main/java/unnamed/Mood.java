package unnamed;

/**
 * How a guard mob jumps: the speed factor of the charge, the jump height, the ticks until the
 * next jump and the ticks the attack animation lasts.
 */
public enum Mood {
    IDLE(0.0F, 0.0F, 30, 1),
    CHARGE(0.8F, 0.2F, 20, 10),
    LAND(1.0F, 0.45F, 14, 14),
    RUN(1.75F, 0.4F, 1, 8),
    JUMP(2.0F, 0.7F, 7, 8);

    private final float jumpHeight;
    private final float speedFactor;
    private final int duration;
    private final int attackDuration;

    Mood(float speedFactor, float jumpHeight, int duration, int attackDuration) {
        this.jumpHeight = jumpHeight;
        this.speedFactor = speedFactor;
        this.duration = duration;
        this.attackDuration = attackDuration;
    }

    public float getJumpHeight() {
        return this.jumpHeight;
    }

    public double getSpeedFactor() {
        return (double) this.speedFactor;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getAttackDuration() {
        return this.attackDuration;
    }
}
