/*
 * Gives an iron golem an attack target from its village: normally the nearest aggressor, but never
 * a creeper. If that aggressor can't be attacked, a 1-in-20 roll tries the village's nearest
 * player instead. start passes the choice to setAttackTarget.
 */
package unnamed;

public class FindPreyGoal extends TargetGoal
{
    IronGolem mob3;
    AbstractLivingEntity target;

    public FindPreyGoal(IronGolem mob3)
    {
        super(mob3, false, true);
        this.mob3 = mob3;
        setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        Village village = mob3.getVillage();
        
        if (village == null)
            return false;
        
        target = village.getNearestAggressor(mob3);
        
        if (target instanceof Creeper)
            return false;
        else
        if (!canAttack(target, false))
        {
            if (mob.getRandom().nextInt(20) == 0)
            {
                target = village.findNearestPlayer(mob3);
                return canAttack(this.target, false);
            }
                else
            return false;
        }
            else
        return true;
    }

    @Override
    public void start()
    {
        mob3.setAttackTarget(target);
        super.start();
    }
}
