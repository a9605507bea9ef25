/*
 * Walks a mob toward its attack target when the target is within maxDistance. canStart picks one
 * random position up to 16 horizontal and 7 vertical blocks in the target's direction, and start
 * paths there once. The goal ends when that path finishes, the target dies, or it leaves range.
 */
package unnamed;

public class MoveTowardsTargetGoal extends Goal
{
    private final FollowingCreature mob;
    private double x;
    private double y;
    private double z;
    private final double speed;
    private final float maxDistance;
    private AbstractLivingEntity target;

    public MoveTowardsTargetGoal(FollowingCreature mob, double speed, float maxDistance)
    {
        this.mob = mob;
        this.speed = speed;
        this.maxDistance = maxDistance;
        this.setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        this.target = this.mob.getAttackTarget();

        if (this.target == null)
        {
            return false;
        }
        else if (this.target.distanceSquaredToEntity(this.mob) > (double)(this.maxDistance * this.maxDistance))
        {
            return false;
        }
        else
        {
            Vector3d vec3d = RandomPositionGenerator.findTowards(this.mob, 16, 7, new Vector3d(this.target.posX, this.target.posY, this.target.posZ));

            if (vec3d == null)
            {
                return false;
            }
            else
            {
                this.x = vec3d.x;
                this.y = vec3d.y;
                this.z = vec3d.z;
                return true;
            }
        }
    }

    @Override
    public boolean canContinue()
    {
        // canStart rejects only beyond maxDistance, but this check needs the target strictly
        // closer, so a target exactly at the limit ends the goal.
        return !this.mob.getNavigator().isDone() && this.target.isEntityAlive() && this.target.distanceSquaredToEntity(this.mob) < (double)(this.maxDistance * this.maxDistance);
    }

    @Override
    public void reset()
    {
        this.target = null;
    }

    @Override
    public void start()
    {
        this.mob.getNavigator().moveToPos(this.x, this.y, this.z, this.speed);
    }
}
