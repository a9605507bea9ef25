/*
 * Active while the slime is in water or lava. Each tick it jumps with an 80% chance and calls
 * setSpeed(1.2), which also flags a move for SlimeMoveHelper.
 */
package unnamed;

class SlimeFloatGoal extends Goal {
    private final Slime slime;

    @Override
    public void tick() {
        if (this.slime.getRandom().nextFloat() < 0.8f) {
            this.slime.getJumpHelper().doJump();
        }
        ((SlimeMoveHelper) this.slime.getMoveHelper()).setSpeed(1.2d);
    }

    @Override
    public boolean canStart() {
        return this.slime.isInWater() || this.slime.isInLava();
    }

    public SlimeFloatGoal(Slime slimeIn) {
        this.slime = slimeIn;
        // The constructor also enables door passing on the navigator; if the navigator is not a
        // GroundPathNavigator, the cast throws.
        this.setPriority(5);
        ((GroundPathNavigator) this.slime.getNavigator()).setCanPassDoors(true);
    }
}
