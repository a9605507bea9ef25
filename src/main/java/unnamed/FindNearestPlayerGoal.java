/*
 * Picks a player for a mob to attack and keeps it while it stays valid. canStart searches a box
 * around the mob for players that PlayerTargetPredicate accepts, sorts them with
 * NearestEntitySorter and stores the first. start passes it to setAttackTarget, and canContinue
 * then checks the mob's current target, not the stored one. The follow range sizes both the search
 * and the keep radius.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FindNearestPlayerGoal extends Goal
{
    private static final Logger LOGGER = LogManager.getLogger();
    final Creature mob;
    private final Predicate<Entity> playerPredicate;
    private final NearestEntitySorter targetSorter;
    private AbstractLivingEntity target;
    
    public FindNearestPlayerGoal(Creature mob)
    {
        this.mob = mob;
        
        // A FollowingCreature only triggers a logged warning; construction goes on.
        if (mob instanceof FollowingCreature)
            LOGGER.warn(KeyTableQ.q[~0x2cd0 & 0x38e]);
        
        playerPredicate = new PlayerTargetPredicate(this);
        targetSorter    = new NearestEntitySorter(mob);
    }

    @Override
    public boolean canStart()
    {
        double range = getFollowRange();
        // The box reaches the follow range out on each horizontal side but only 4 blocks
        // vertically; the predicate then trims candidates to a true distance.
        List list    = mob.world.findEntitiesInBox(PlayerEntity.class, mob.getBoundingBox().expand(range, 4.0D, range), playerPredicate);
        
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

    @Override
    public boolean canContinue()
    {
        // Ends on a missing or dead target, a player whose autoSave ability is set, a shared
        // non-null team, a squared distance beyond range squared (256 for range 16), or a server
        // player in spectator mode.
        AbstractLivingEntity target = mob.getTarget();
        
        if (target == null)
            return false;
        else
        if (!target.isEntityAlive())
            return false;
        else
        if (target instanceof PlayerEntity && ((PlayerEntity)target).abilities.autoSave)
            return false;
        else
        {
            Team myTeam     = mob.getTeam();
            Team targetTeam = target.getTeam();
            
            if (myTeam != null && targetTeam == myTeam)
                return false;
            else
            {
                double range = getFollowRange();
                
                return (mob.distanceSq(target) > range * range) ? false :
                (!(target instanceof ServerPlayer) || !((ServerPlayer)target).interactionManager.getMode().isSpectatorMode());
            }
        }
    }

    @Override
    public void start()
    {
        mob.setAttackTarget(target);
        super.start();
    }
    
    protected double getFollowRange()
    {
        AttributeInstance range = mob.getAttribute(AttributeNbt.FOLLOW_RANGE);
        
        // 16 is used when the mob has no follow-range attribute.
        return range == null ? 16.0D : range.getValue();
    }
}
