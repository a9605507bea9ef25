/*
 * Drives a creeper's swell direction. The goal starts when the creeper is already swelling or its
 * target is within 3 blocks; start stops navigation and captures the target, and tick sets 1 or
 * -1.
 */
package unnamed;

public class ChaseTargetGoal extends Goal
{
    Creeper mob;
    AbstractLivingEntity target;

    public ChaseTargetGoal(Creeper mob)
    {
        this.mob = mob;
        setPriority(1);
    }

    @Override
    public void reset()
    {
        target = null;
    }

    @Override
    public boolean canStart()
    {
        AbstractLivingEntity target = mob.getTarget();
        return mob.getSwellDir() > 0 || target != null && mob.distanceSq(target) < 9.0;
    }

    @Override
    public void start()
    {
        mob.getNavigation().stop();
        target = mob.getTarget();
    }

    /**
     * Swells only while the target is close and visible.
     */
    @Override
    public void tick()
    {
        // Starting needs a squared distance under 9, but swelling goes on out to 7 blocks (49).
        if (target == null)
            mob.setSwellDir(-1);
            else
        if (mob.distanceSq(target) > 7*7)
            mob.setSwellDir(-1);
            else
        if (!mob.getSensing().canSee(target))
            mob.setSwellDir(-1);
            else
        mob.setSwellDir(1);
    }
}
