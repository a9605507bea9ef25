/*
 * Accepts only players whose autoSave ability isn't set, who are within a detection distance and
 * who pass TargetGoal.canAttack. The distance starts at the follow range and drops to about 80% in
 * a web. For invisible players it is scaled again by 0.7 times the fill ratio.
 */
package unnamed;

import com.google.common.base.Predicate;

class PlayerTargetPredicate implements Predicate<Entity>
{
    final FindNearestPlayerGoal outer;

    @Override
    public boolean apply(Entity entity)
    {
        if (!(entity instanceof PlayerEntity))
            return false;
        
        if (((PlayerEntity)entity).abilities.autoSave)
            return false;
        
        double distance = outer.getFollowRange();
        
        if (entity.isInWeb())
            distance *= 0.800000011920929D;
        
        if (entity.isInvisible())
        {
            float fillRatio = ((PlayerEntity)entity).getFillRatio();
            
            // The fill ratio is floored at 0.1. Range 16 with ratio 0.5 gives 5.6 blocks, and with
            // ratio 0 it gives 16 × 0.07 = 1.12.
            if (fillRatio < 0.1F)
                fillRatio = 0.1F;
            
            distance *= (double)(0.7F * fillRatio);
        }
        
        return (!(entity.distanceTo(outer.mob) > distance) &&
        TargetGoal.canAttack(outer.mob, (AbstractLivingEntity)entity, false, true));
    }

    PlayerTargetPredicate(FindNearestPlayerGoal outer)
    {
        this.outer = outer;
    }
}
