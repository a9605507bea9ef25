/*
 * While the world reports daytime, this goal tells the mob's ground navigator to avoid sunlight,
 * and reset turns that setting off again.
 */
package unnamed;

public class FloatGoal extends Goal
{
    private final FollowingCreature mob;

    public FloatGoal(FollowingCreature mob)
    {
        this.mob = mob;
    }

    @Override
    public boolean canStart()
    {
        return this.mob.world.isDaytime();
    }

    @Override
    public void start()
    {
        ((GroundPathNavigator)this.mob.getNavigator()).setAvoidSunlight(true);
    }

    @Override
    public void reset()
    {
        ((GroundPathNavigator)this.mob.getNavigator()).setAvoidSunlight(false);
    }
}
