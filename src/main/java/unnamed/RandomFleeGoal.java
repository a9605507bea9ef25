/*
 * Sends the mob to a random spot within 5 horizontal and 4 vertical blocks when it has a last
 * attacker or is burning. It moves at the speed given at construction, and the goal ends once the
 * navigator is done.
 */
package unnamed;

public class RandomFleeGoal extends Goal
{
    protected double speed;
    private final FollowingCreature mob;
    private double x;
    private double y;
    private double z;

    public RandomFleeGoal(FollowingCreature mob, double speed)
    {
        this.mob = mob;
        this.speed = speed;
        this.setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        if (this.mob.getLastAttacker() == null && !this.mob.isBurning())
        {
            return false;
        }
        else
        {
            Vector3d vec3d = RandomPositionGenerator.find(this.mob, 5, 4);

            // If no spot is found, canStart fails and a later call tries again.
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
    public void start()
    {
        this.mob.getNavigator().moveToPos(this.x, this.y, this.z, this.speed);
    }

    @Override
    public boolean canContinue()
    {
        return !this.mob.getNavigator().isDone();
    }
}
