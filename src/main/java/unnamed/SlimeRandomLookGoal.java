/*
 * Runs when the slime has no target and is on the ground or in water or lava. Every 40 to 99 ticks
 * it picks a random whole-degree yaw from 0 to 359 and passes it to the move helper with fast
 * jumps off.
 */
package unnamed;

class SlimeRandomLookGoal extends Goal {
    private float randomYaw;
    private int idleTimer;
    private final Slime slime;

    public SlimeRandomLookGoal(Slime slimeIn) {
        this.slime = slimeIn;
        this.setPriority(2);
    }

    @Override
    public boolean canStart() {
        return this.slime.getAttackTarget() == null && (this.slime.onGround || this.slime.isInWater() || this.slime.isInLava());
    }

    @Override
    public void tick() {
        // idleTimer starts at 0, so the first tick picks a direction immediately.
        if (--this.idleTimer <= 0) {
            this.idleTimer = 40 + this.slime.getRandom().nextInt(60);
            this.randomYaw = this.slime.getRandom().nextInt(360);
        }
        ((SlimeMoveHelper) this.slime.getMoveHelper()).setDirection(this.randomYaw, false);
    }
}
