/*
 * Chases the mob's attack target and strikes it at close range. tick re-paths at a speed chosen
 * from the squared distance and attacks at most once every 20 ticks. The goal ends when the target
 * dies or moves more than 15 blocks away, and reset stops navigation.
 */
package unnamed;

public class MeleeAttackGoal extends Goal
{
    Creature mob;
    World world;
    AbstractLivingEntity target;
    int attackTimer;

    public MeleeAttackGoal(Creature mob)
    {
        this.mob = mob;
        this.world = mob.world;
        this.setPriority(3);
    }

    @Override
    public boolean canStart()
    {
        AbstractLivingEntity entitylivingbase = this.mob.getAttackTarget();

        if (entitylivingbase == null)
        {
            return false;
        }
        else
        {
            this.target = entitylivingbase;
            return true;
        }
    }

    @Override
    public boolean canContinue()
    {
        if (!this.target.isEntityAlive())
        {
            return false;
        }
        else if (this.mob.distanceSquaredToEntity(this.target) > 225.0D)
        {
            return false;
        }
        else
        {
            // 225 is 15 squared. Past that check, the goal continues while a path is active, or
            // else if the mob still has a target to take.
            return !this.mob.getNavigator().isDone() || this.canStart();
        }
    }

    @Override
    public void reset()
    {
        this.target = null;
        this.mob.getNavigator().stop();
    }

    @Override
    public void tick()
    {
        this.mob.getLookHelper().lookAt(this.target, 30.0F, 30.0F);
        // Reach is (2 × width)², compared with the squared distance to the target's feet. For
        // example, width 0.6 gives 1.44, a reach of 1.2 blocks.
        double d0 = (double)(this.mob.width * 2.0F * this.mob.width * 2.0F);
        double d1 = this.mob.distanceSquaredTo(this.target.posX, this.target.getBoundingBox().minY, this.target.posZ);
        double d2 = 0.8D;

        // Speed is 1.33 between reach and 4 blocks (16 squared), 0.6 up to 15 blocks, and 0.8
        // within reach or beyond 15 blocks.
        if (d1 > d0 && d1 < 16.0D)
        {
            d2 = 1.33D;
        }
        else if (d1 < 225.0D)
        {
            d2 = 0.6D;
        }

        this.mob.getNavigator().moveToEntity(this.target, d2);
        this.attackTimer = Math.max(this.attackTimer - 1, 0);

        if (d1 <= d0 && this.attackTimer <= 0)
        {
            this.attackTimer = 20;
            this.mob.attackEntityAsMob(this.target);
        }
    }
}
