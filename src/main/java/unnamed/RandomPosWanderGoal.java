/*
 * Brings a mob back toward its follow centre once it is outside its follow area. canStart picks a
 * random position up to 16 horizontal and 7 vertical blocks in that direction, start paths there,
 * and the goal ends when the path is done.
 */
package unnamed;

public class RandomPosWanderGoal extends Goal
{
    private final FollowingCreature mob;
    private double x;
    private double y;
    private double z;
    private final double speed;

    public RandomPosWanderGoal(FollowingCreature mob, double speed)
    {
        this.mob = mob;
        this.speed = speed;
        this.setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        if (this.mob.isInFollowArea())
        {
            return false;
        }
        else
        {
            BlockPos blockpos = this.mob.getFollowCenter();
            // The direction point is the centre block's integer corner, not its middle.
            Vector3d vec3d = RandomPositionGenerator.findTowards(this.mob, 16, 7, new Vector3d((double)blockpos.getX(), (double)blockpos.getY(), (double)blockpos.getZ()));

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
        return !this.mob.getNavigator().isDone();
    }

    @Override
    public void start()
    {
        this.mob.getNavigator().moveToPos(this.x, this.y, this.z, this.speed);
    }
}
