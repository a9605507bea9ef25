/*
 * Melee approach goal for the guard against any living target at 1.4 speed.
 */
package unnamed;

/**
 * Attacks the target within reach
 */
class AttackMonsterGoal extends ApproachGoal {
    public AttackMonsterGoal(final GuardEntity guard) {
        super(guard, AbstractLivingEntity.class, 1.4D, true);
    }

    @Override
    protected double getAttackRangeSq(final AbstractLivingEntity attackTarget) {
        // Reach grows with target width, e.g. width 0.6 gives 4.6.
        return 4.0F + attackTarget.width;
    }
}
