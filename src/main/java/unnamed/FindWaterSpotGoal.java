/*
 * By day, while the mob is burning and the spot at its feet is solid, picks a nearby block
 * position and walks there at the given speed until navigation is done. canStart stores the chosen
 * spot in targetX, targetY and targetZ, which start hands to the navigator.
 */
package unnamed;

import java.util.Random;

public class FindWaterSpotGoal extends Goal
{
    private double targetX;
    private double targetY;
    private double targetZ;
    private final FollowingCreature mob;
    private final World world;
    private final double speed;

    public FindWaterSpotGoal(FollowingCreature mob, double speed)
    {
        this.mob    = mob;
        this.speed  = speed;
        world = mob.world;
        setPriority(1);
    }

    @Override
    public boolean canContinue()
    {
        return !mob.getNavigation().isDone();
    }
    
    @Override
    public boolean canStart()
    {
        if (!world.isDay())
            return false;
        else 
        if (!mob.isBurning())
            return false;
        else
        if (!world.isSolidAt(new BlockPos(mob.posX, mob.getBoundingBox().minY, mob.posZ)))
            return false;
        else
        {
            Vector3d target = findRandomSpot();
            
            if (target == null)
                return false;
            else
            {
                targetX = target.xCoord;
                targetY = target.yCoord;
                targetZ = target.zCoord;
                return true;
            }
        }
    }
    
    private Vector3d findRandomSpot()
    {
        Random   random   = mob.getRandom();
        BlockPos location = new BlockPos(mob.posX, mob.getBoundingBox().minY, mob.posZ);
        
        // Makes ten random tries, with offsets of -10 to 9 in X and Z and -3 to 2 in Y;
        // nextInt(20) = 3 gives -7. A try wins when the block isn't solid and getFollowWeight
        // there is negative. If none wins, the goal doesn't start.
        for (int i = 0; i < 10; ++i)
        {
            BlockPos target = location.offset(random.nextInt(20) - 10, random.nextInt(6) - 3, random.nextInt(20) - 10);
            if (!world.isSolidAt(target) && mob.getFollowWeight(target) < 0.0F)
                return new Vector3d(target.getX(), target.getY(), target.getZ());
        }
        
        return null;
    }

    @Override
    public void start()
    {
        mob.getNavigation().moveToPos(targetX, targetY, targetZ, speed);
    }
}
