/*
 * Target filter that runs the supplied predicate first, then rejects creepers and limits players
 * to a possibly shrunk follow distance. Whatever passes is finally handed to the goal's own attack
 * check.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetSelector implements Predicate {
    final FollowingCreature goalOwner;
    final NearestTargetGoal2 goal;
    final Predicate innerPredicate;

    TargetSelector(final NearestTargetGoal2 target, final Predicate predicate, final FollowingCreature goalOwner2) {
        this.goal = target;
        this.innerPredicate = predicate;
        this.goalOwner = goalOwner2;
    }

    @Override
    public boolean apply(final Object input) {
        // The cast assumes every input is an AbstractLivingEntity.
        return this.isTargetable((AbstractLivingEntity) input);
    }

    public boolean isTargetable(final AbstractLivingEntity target) {
        if (this.innerPredicate != null && !this.innerPredicate.apply(target)) {
            return false;
        } else if (target instanceof Creeper) {
            return false;
        } else if (target instanceof PlayerEntity) {
            double d0 = this.goal.getFollowDistance();

            if (target.isInWeb()) {
                d0 *= 0.800000011920929D;
            }

            if (target.hasHelmetOn()) {
                float f = ((PlayerEntity) target)
                        .getFillRatio();
                if (f < 0.1F) {
                    f = 0.1F;
                }

                // A helmeted player's range is scaled by 0.7 times the fill ratio, which is
                // floored at 0.1. E.g. distance 16 and ratio 0.05 gives 16 × 0.7 × 0.1 = 1.12; a
                // web first multiplies by 0.8.
                d0 *= 0.7F * f;
            }

            if (target.getDistance(this.goalOwner) > d0) {
                return false;
            }
        }


        return this.goal.canAttack(target, false);
    }
}
