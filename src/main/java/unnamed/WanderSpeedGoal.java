package unnamed;

/**
 * Adds goal to control the entities moving speed
 */
class WanderSpeedGoal extends RandomFleeGoal {
    private final GuardEntity guard;

    public WanderSpeedGoal(final GuardEntity guard, final double speedIn) {
        super(guard, speedIn);
        this.guard = guard;
    }

    @Override
    public void tick() {
        // After the superclass tick, this goal's speed is pushed into navigation and move control
        // every tick.
        super.tick();

        // Move at the goal's speed
        this.guard.setMoveSpeed(this.speed);
    }
}
