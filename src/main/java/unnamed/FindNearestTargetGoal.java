/*
 * Chooses an attack target of any AbstractLivingEntity subclass given at construction. canStart
 * collects targetClass entities in a box around the mob, filters them with NearestTargetPredicate,
 * sorts them with NearestEntitySorter and stores the first. start makes it the attack target and
 * reset clears it. canContinue checks the mob's current target and keeps it while it is alive, in
 * range and not a spectating server player, with no team or ability checks.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FindNearestTargetGoal extends Goal
{
    private static final Logger LOGGER = LogManager.getLogger();
    private final Class<? extends AbstractLivingEntity> targetClass;
    final Creature mob;
    private final Predicate<AbstractLivingEntity> targetPredicate;
    private final NearestEntitySorter targetSorter;
    private AbstractLivingEntity target;
    
    public FindNearestTargetGoal(Creature mob, Class<? extends AbstractLivingEntity> targetClass)
    {
        this.mob         = mob;
        this.targetClass = targetClass;
        
        if (mob instanceof FollowingCreature)
            LOGGER.warn(KeyTableQ.q[0x379e & 0x34f]);
        
        targetPredicate = new NearestTargetPredicate(this);
        targetSorter    = new NearestEntitySorter(mob);
    }

    @Override
    public boolean canContinue()
    {
        AbstractLivingEntity target = mob.getTarget();
        if (target == null)
            return false;
        else 
        if (!target.isEntityAlive())
            return false;
        else
        {
            double range = getFollowRange();
            // Squared comparison: with the default range of 16, the target is dropped beyond a
            // squared distance of 256.
            if (mob.distanceSq(target) > range * range)
                return false;
            else
                return !(target instanceof ServerPlayer) || !((ServerPlayer)target).interactionManager.isSpectatorMode();
        }
    }

    @Override
    public boolean canStart()
    {
        double range = getFollowRange();
        // The box reaches the follow range horizontally and 4 blocks vertically. Its corners lie
        // beyond the range, so the predicate trims to a true distance.
        List list = mob.world.getEntitiesOfClass(targetClass, mob.getBoundingBox().expand(range, 4.0D, range), targetPredicate);
        Collections.sort(list, targetSorter);
        if (list.isEmpty())
            return false;
        else
        {
            target = (AbstractLivingEntity)list.get(0);
            return true;
        }
    }

    @Override
    public void reset()
    {
        mob.setAttackTarget(null);
        super.start();
    }

    protected double getFollowRange()
    {
        AttributeInstance range = mob.getAttribute(AttributeNbt.FOLLOW_RANGE);
        // 16 is used when the mob has no follow-range attribute.
        return range == null ? 16.0D : range.getValue();
    }

    @Override
    public void start()
    {
        mob.setAttackTarget(target);
        super.start();
    }
}
