/*
 * Move control for the guard that zeroes move speed whenever the guard stands on the ground
 * without charging, then runs the normal move step.
 */
package unnamed;

/**
 * Handles movement for the GuardEntity entity
 */
class CompanionLookControl extends MoveHelper {
    private final GuardEntity guard;

    @Override
    public void tick() {
        if (this.guard.onGround && !this.guard.isCharging()) {
            this.guard.setMoveSpeed(0.0D);
        }

        super.tick();
    }

    public CompanionLookControl(final GuardEntity guard) {
        super(guard);
        this.guard = guard;
    }
}
