/*
 * Fallback goal that can always start and calls setSpeed(1.0) every tick, so SlimeMoveHelper keeps
 * hopping along the current yaw.
 */
package unnamed;

class SlimeIdleGoal extends Goal {
    private final Slime slime;

    @Override
    public void tick() {
        ((SlimeMoveHelper) this.slime.getMoveHelper()).setSpeed(1.0d);
    }

    @Override
    public boolean canStart() {
        return true;
    }

    public SlimeIdleGoal(Slime slimeIn) {
        this.slime = slimeIn;
        this.setPriority(5);
    }
}
