/*
 * Wraps an optional caller predicate for NearestAttackableTargetGoal and adds the goal's own
 * checks. Players must lie within a reach reduced by webs and invisibility, and every candidate
 * must pass the goal's canAttack.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate implements Predicate<AbstractLivingEntity>
{
    /**
     * Raw types; innerPredicate may be null, and then only the built-in checks apply.
     */
    final Predicate innerPredicate;
    final NearestAttackableTargetGoal goal;

    TargetPredicate(NearestAttackableTargetGoal goal, Predicate predicate)
    {
        this.goal = goal;
        this.innerPredicate = predicate;
    }

    public boolean apply(AbstractLivingEntity target)
    {
        return this.isValidTarget(target);
    }

    public boolean isValidTarget(AbstractLivingEntity target)
    {
        if (this.innerPredicate != null && !this.innerPredicate.apply(target))
        {
            // Non-players skip the range test here; only the search box limits their distance.
            return false;
        }
        else if (target instanceof PlayerEntity)
        {
            // For players the reach shrinks: x0.8 in a web, and x0.7 x fill ratio (at least 0.1)
            // when invisible. Example: follow distance 16, invisible, fill 0.5 gives 5.6.
            double d0 = this.goal.getFollowDistance();

            if (target.isInWeb())
            {
                d0 *= 0.800000011920929D;
            }

            if (target.isInvisible())
            {
                float f = ((PlayerEntity)target).getFillRatio();

                if (f < 0.1F)
                {
                    f = 0.1F;
                }

                d0 *= (double)(0.7F * f);
            }

            // The distance here is plain, not squared, and is compared with the reduced reach.
            if ((double)target.distanceTo(this.goal.mob) > d0)
            {
                return false;
            }
        }

        return this.goal.canAttack(target, false);
    }
}
