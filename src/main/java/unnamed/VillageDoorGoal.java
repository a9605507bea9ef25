/*
 * Walks a mob from door to door of the village found at its position, skipping doors reached
 * recently. canStart picks the nearest unvisited door and builds a path with door opening turned
 * off. If that fails, it falls back to a path toward a random spot up to 10 blocks in the door's
 * direction, and start hands the path to the navigator. The goal ends when the path is done or the
 * mob is within width + 4 blocks of the door.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class VillageDoorGoal extends Goal
{
    private final FollowingCreature mob;
    private final double speed;
    /**
     * Oldest entry first. trimVisited drops one entry whenever more than 15 are held, and reset
     * adds at most one per run, which caps the list near 16.
     */
    private final List<VillageDoor> visitedPaths = Lists.newArrayList();
    private final boolean requireClosedDoor;
    private PathResult doorTarget;
    private VillageDoor currentPath;

    public VillageDoorGoal(FollowingCreature mob, double speed, boolean requireClosedDoor)
    {
        this.mob = mob;
        this.speed = speed;
        this.requireClosedDoor = requireClosedDoor;
        this.setPriority(1);

        if (!(mob.getNavigator() instanceof GroundPathNavigator))
        {
            throw new IllegalArgumentException(StringTable4.strings[0x263 & 0x7e76]);
        }
    }

    private void trimVisited()
    {
        if (this.visitedPaths.size() > 15)
        {
            this.visitedPaths.remove(0);
        }
    }

    @Override
    public boolean canStart()
    {
        this.trimVisited();

        // With requireClosedDoor set, the goal only runs at night.
        if (this.requireClosedDoor && this.mob.world.isDaytime())
        {
            return false;
        }
        else
        {
            Village village = this.mob.world.getVillageCollection().getNearestVillage(new BlockPos(this.mob), 0);

            if (village == null)
            {
                return false;
            }
            else
            {
                this.currentPath = this.findBestPath(village);

                if (this.currentPath == null)
                {
                    return false;
                }
                else
                {
                    GroundPathNavigator navigator = (GroundPathNavigator)this.mob.getNavigator();
                    boolean flag1 = navigator.canOpenDoors();

                    // The current door-opening setting is saved and restored around each path
                    // build, so only path creation sees door opening turned off.
                    navigator.setCanOpenDoors(false);

                    this.doorTarget = navigator.createPath(currentPath.getPos());

                    navigator.setCanOpenDoors(flag1);

                    if (this.doorTarget != null)
                    {
                        return true;
                    }
                    else
                    {
                        Vector3d vec3d = RandomPositionGenerator.findTowards(this.mob, 10, 7, new Vector3d(currentPath.getPos().getX(), currentPath.getPos().getY(), currentPath.getPos().getZ()));

                        if (vec3d == null)
                        {
                            return false;
                        }
                        else
                        {
                            navigator.setCanOpenDoors(false);
                            this.doorTarget = this.mob.getNavigator().createPathToPos(vec3d.x, vec3d.y, vec3d.z);
                            navigator.setCanOpenDoors(flag1);
                            return this.doorTarget != null;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean canContinue()
    {
        if (this.mob.getNavigator().isDone())
        {
            return false;
        }
        else
        {
            float f = this.mob.width + 4.0F;
            // f squared is compared with squared distance: width 0.6 gives 4.6² = 21.16, so the
            // goal stops about 4.6 blocks from the door.
            return this.mob.getDistanceSqToBlock(currentPath.getPos()) > (double)(f * f);
        }
    }

    @Override
    public void start()
    {
        this.mob.getNavigator().setPath(this.doorTarget, this.speed);
    }

    @Override
    public void reset()
    {
        // 16 is 4 squared. A door counts as visited only if the path finished or the mob ended
        // within 4 blocks, so a walk interrupted farther away leaves the door available.
        if (this.mob.getNavigator().isDone() || this.mob.getDistanceSqToBlock(currentPath.getPos()) < 16.0D)
        {
            this.visitedPaths.add(this.currentPath);
        }
    }

    private boolean isVisited(VillageDoor door)
    {
        for (VillageDoor villagedoorinfo : this.visitedPaths)
        {
            // Doors compare by position, so a different VillageDoor object at the same spot still
            // counts as visited.
            if (door.getPos().equals(villagedoorinfo.getPos()))
            {
                return true;
            }
        }

        return false;
    }

    private VillageDoor findBestPath(Village village)
    {
        VillageDoor village1 = null;
        int i = Integer.MAX_VALUE;

        for (VillageDoor village2 : village.getDoors())
        {
            int j = village2.getDistanceTo(MathHelper.floor(this.mob.posX), MathHelper.floor(this.mob.posY), MathHelper.floor(this.mob.posZ));

            // Only a strictly smaller distance replaces the best, so among doors at equal distance
            // the first one listed wins.
            if (j < i && !this.isVisited(village2))
            {
                village1 = village2;
                i = j;
            }
        }

        return village1;
    }
}
