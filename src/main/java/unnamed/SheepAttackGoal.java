/*
 * Approach-and-attack goal. When brightness is 0.5 or higher, each continue check has a 1-in-100
 * chance to clear the mob's target and end the goal.
 */
package unnamed;

class SheepAttackGoal extends ApproachGoal {
    @Override
    public boolean canContinue() {
        if (this.mobHolder.getBrightness(1.0f) >= 0.5f && this.mobHolder.getRandom().nextInt(100) == 0) {
            this.mobHolder.setAttackTarget(null);
            return false;
        }
        return super.canContinue();
    }
    
    public SheepAttackGoal(SpiderEntity sheep, Class<? extends Entity> targetClass) {
        super(sheep, targetClass, 1.0d, true);
    }

    @Override
    protected double getAttackRangeSq(AbstractLivingEntity entity) {
        // The attack reach is 4 plus the target's width, and it is returned for comparison as a
        // squared distance.
        return 4.0f + entity.width;
    }
}
