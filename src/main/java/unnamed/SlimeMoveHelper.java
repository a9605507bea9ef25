/*
 * Move controller for slimes. Goals set a target yaw through setDirection and request movement
 * through setSpeed, and each tick turns the body up to 30 degrees toward that yaw. A requested
 * move is consumed once per tick. On the ground, the slime stands still until its jump cooldown
 * runs out, then jumps and takes a new delay from the slime, cut to a third when fast jumps were
 * requested.
 */
package unnamed;

class SlimeMoveHelper extends MoveHelper {
    private float targetYaw;
    private int jumpCooldown;
    private final Slime slime;
    private boolean fastJumps;

    public void setDirection(float yaw, boolean isBig) {
        this.targetYaw = yaw;
        // SlimeAttackGoal sets this for big slimes, and SlimeRandomLookGoal always clears it.
        this.fastJumps = isBig;
    }

    /**
     * Updates the helper.
     */
    @Override
    public void tick() {
        this.mob.rotationYaw = this.rotlerp(this.mob.rotationYaw, this.targetYaw, 30.0f);
        this.mob.rotationYawHead = this.mob.rotationYaw;
        this.mob.renderYawOffset = this.mob.rotationYaw;

        // If setSpeed has not been called since the last tick, forward movement is zeroed.
        if (!this.hasWanted) {
            this.mob.setMoveForward(0.0f);
        } else {
            this.hasWanted = false;
            if (this.mob.onGround) {
                this.mob.setAIMoveSpeed((float) (this.speed * this.mob.getAttributeInstance(AttributeNbt.movementSpeedAttr).getAttributeValue()));

                // Post-decrement means the value is tested before it is reduced, so a cooldown of
                // 0 jumps at once. With fast jumps, a delay of 21 becomes 7.
                if (this.jumpCooldown-- <= 0) {
                    this.jumpCooldown = this.slime.getJumpDelay();
                    if (this.fastJumps) {
                        this.jumpCooldown /= 3;
                    }

                    this.slime.getJumpHelper().doJump();

                    if (this.slime.canMakeSound()) {
                        this.slime.playSound(this.slime.getJumpSound(), this.slime.getSoundVolume(), ((this.slime.getRandom().nextFloat() - this.slime.getRandom().nextFloat()) * 0.2f + 1.0f) * 0.8f);
                    }
                } else {
                    // Between hops, a grounded slime stops all forward and strafe motion.
                    this.slime.moveStrafing = this.slime.moveForward = 0.0f;
                    this.mob.setAIMoveSpeed(0.0f);
                }
            } else {
                // In the air, the slime keeps its full speed, so it can still steer during a jump.
                this.mob.setAIMoveSpeed((float) (this.speed * this.mob.getAttributeInstance(AttributeNbt.movementSpeedAttr).getAttributeValue()));
            }
        }
    }

    public SlimeMoveHelper(Slime slimeIn) {
        super(slimeIn);
        this.slime = slimeIn;
    }

    public void setSpeed(double speedIn) {
        this.speed = speedIn;
        this.hasWanted = true;
    }
}
