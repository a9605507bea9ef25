/*
 * Targets the entity from the owner's getLastAttackerSimple for a tamed mob. start saves the
 * owner's getLastAttackTick value, and canStart declines while it is unchanged, so each new value
 * leads to at most one start.
 */
package unnamed;

public class OwnerHurtGoal extends TargetGoal
{
    Tameable owner;
    AbstractLivingEntity target;
    private int lastTimestamp;

    public OwnerHurtGoal(Tameable owner)
    {
        super(owner, false);
        this.owner = owner;
        this.setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        if (!owner.isTamed())
        {
            return false;
        }
        else
        {
            AbstractLivingEntity entitylivingbase = this.owner.getOwner();

            if (entitylivingbase == null)
            {
                return false;
            }
            else
            {
                this.target = entitylivingbase.getLastAttackerSimple();
                // The target must also pass canAttack and the mob's canAttackOwner check against
                // the owner.
                return entitylivingbase.getLastAttackTick() != this.lastTimestamp && this.canAttack(this.target, false) && this.owner.canAttackOwner(this.target, entitylivingbase);
            }
        }
    }

    @Override
    public void start()
    {
        this.mob.setAttackTarget(this.target);
        AbstractLivingEntity entitylivingbase = this.owner.getOwner();

        if (entitylivingbase != null)
        {
            // If the owner is gone by start, the saved value keeps its earlier content.
            this.lastTimestamp = entitylivingbase.getLastAttackTick();
        }

        super.start();
    }
}
