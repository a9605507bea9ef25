/*
 * Turns off door opening and floating on the mob's ground navigator at night while it stands just
 * inside a village door. It restores both settings on reset. canStart takes the closest door of a
 * village within 16 blocks of the mob. While the goal runs, each tick bumps that door's activity
 * counter. It ends at daytime, when the door is removed, or once the mob's block is no longer
 * inside.
 */
package unnamed;

public class DoorInteractGoal extends Goal
{
    private final FollowingCreature mob;
    private VillageDoor path;

    public DoorInteractGoal(FollowingCreature mob)
    {
        this.mob = mob;

        // start and reset cast the navigator to GroundPathNavigator, so a mob with any other
        // navigator is rejected here.
        if (!(mob.getNavigator() instanceof GroundPathNavigator))
        {
            throw new IllegalArgumentException(StringTable2.strings[0x84d & ~0x59f3]);
        }
    }

    @Override
    public boolean canStart()
    {
        if (this.mob.world.isDaytime())
        {
            return false;
        }
        else
        {
            BlockPos blockpos = new BlockPos(this.mob);
            Village village = this.mob.world.getVillageCollection().getNearestVillage(blockpos, 16);

            if (village == null)
            {
                return false;
            }
            else
            {
                this.path = village.getClosestDoor(blockpos);
                // 2.25 is 1.5 squared, so the mob must be within 1.5 blocks of the door's inside
                // point; with no door the goal does not start.
                return this.path == null ? false : this.path.getInsideDistanceSq(blockpos) < 2.25D;
            }
        }
    }

    @Override
    public boolean canContinue()
    {
        return this.mob.world.isDaytime() ? false : (this.path.isRemoved() ? false : this.path.isPointInside(new BlockPos(this.mob)));
    }

    @Override
    public void start()
    {
        ((GroundPathNavigator)this.mob.getNavigator()).setCanOpenDoors(false);
        ((GroundPathNavigator)this.mob.getNavigator()).setCanFloat(false);
    }

    @Override
    public void reset()
    {
        ((GroundPathNavigator)this.mob.getNavigator()).setCanOpenDoors(true);
        ((GroundPathNavigator)this.mob.getNavigator()).setCanFloat(true);
        this.path = null;
    }

    @Override
    public void tick()
    {
        this.path.incrementActivity();
    }
}
