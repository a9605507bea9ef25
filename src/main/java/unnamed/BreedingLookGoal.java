/*
 * Has a villager with negative age notice, by day, a nearby iron golem whose alarm timer is
 * positive, watch it, and at a random moment walk up to it. canStart takes the first such golem in
 * a box grown by 6, 2, 6. start draws lookTime and halts the golem, and tick looks and approaches.
 * The goal lasts while the golem's alarm timer stays positive.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class BreedingLookGoal extends Goal
{
    private IronGolem target;
    private final VillagerEntity mob;
    private int      lookTime;
    private boolean    looking;
    
    public BreedingLookGoal(VillagerEntity mob)
    {
        this.mob = mob;
        setPriority(3);
    }
    
    @Override
    public boolean canStart()
    {
        if (mob.getAge() >= 0)
            return false;
        else
        if (!mob.world.isDay())
            return false;
        else
        {
            List list = mob.world.getEntitiesOfClass(IronGolem.class, mob.getBoundingBox().expand(6.0D, 2.0D, 6.0D));
            
            if (list.isEmpty())
                return false;
            else
            {
                @SuppressWarnings("unchecked")
				Iterator<IronGolem> iter = (Iterator<IronGolem>)list.iterator();
                
                while (iter.hasNext())
                {
                    IronGolem found = iter.hasNext() ? iter.next() : null;
                    
                    if (found.getAlarmTimer() > 0)
                    {
                        target = found;
                        break;
                    }
                }
                
                return target != null;
            }
        }
    }
    
    @Override
    public void reset() {target = null;mob.getNavigation().stop();}

    @Override
    public void tick()
    {
        mob.getLookControl().setLookAt(target, 30F, 30F);
        
        if (target.getAlarmTimer() == lookTime)
        {
            mob.getNavigation().moveToEntity(target, 0.5D);
            looking = true;
        }
        
        if (looking)
        {
            // Within 2 blocks (squared distance under 4), the villager calls triggerAlarm(false)
            // on the golem and stops.
            if (mob.distanceSq(target) < 4.0D)
            {
                target.triggerAlarm(false);
                mob.getNavigation().stop();
            }
        }
    }
    
    @Override
    public boolean canContinue() {return target.getAlarmTimer() > 0;}

    @Override
    public void start()
    {
        // lookTime lies in 0 to 319; the approach begins only on a tick where the golem's alarm
        // timer equals it exactly.
        lookTime = mob.getRandom().nextInt(320);
        looking = false;
        target.getNavigation().stop();
    }
}
