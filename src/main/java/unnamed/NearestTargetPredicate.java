/*
 * Accepts a living entity when it is visible, within the goal's follow range, and approved by
 * TargetGoal.canTarget. The range is cut to about 80% while the entity is in a web, so 16 becomes
 * about 12.8.
 */
package unnamed;

import com.google.common.base.Predicate;

/**
 * Candidate filter for FindNearestTargetGoal, based on the goal's follow range.
 */
class NearestTargetPredicate implements Predicate<AbstractLivingEntity>
{
    final FindNearestTargetGoal outer;

    @Override
    public boolean apply(AbstractLivingEntity entity)
    {
        double distance = outer.getFollowRange();
        
        if (entity.isInWeb())
            distance *= 0.800000011920929D;
        
        return entity.isInvisible() ? false :
        (entity.distanceTo(outer.mob) > distance) ? false :
        TargetGoal.canTarget(outer.mob, entity, false, true);
    }

    NearestTargetPredicate(FindNearestTargetGoal outer)
    {
        this.outer = outer;
    }
}
