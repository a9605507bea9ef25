/*
 * Fires one ranged attack; RangedAttackGoal passes a strength between 0.1 and 1.
 */
package unnamed;

public interface AttackCallback {

    void onAttack(AbstractLivingEntity targetEntity, float attackRange);
}
