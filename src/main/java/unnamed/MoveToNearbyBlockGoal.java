/*
 * Sends a mob toward the inside point of the village door at its block. This happens outside the
 * Nether, either at night or when it rains in a biome that is not cold. canStart fires on about
 * one call in 50 and needs a village within 14 blocks. reset records the door's x and z so that
 * the next canStart skips spots near it.
 */
package unnamed;

public class MoveToNearbyBlockGoal extends Goal
{
    private final FollowingCreature mob;
    private int lastX = -1;
    private int lastZ = -1;
    private VillageDoor currentPath;

    public MoveToNearbyBlockGoal(FollowingCreature mob)
    {
        this.mob = mob;
        this.setPriority(1);
    }

    @Override
    public boolean canStart()
    {
        BlockPos blockpos = new BlockPos(this.mob);
        if (mob.world.isDaytime() && (!mob.world.isRaining() || mob.world.getBiome(blockpos).isCold()) || mob.world.dimension.isNether())
        {
            return false;
        }
        else if (this.mob.getRandom().nextInt(50) != 0)
        {
            return false;
        }
        else if (this.lastX != -1 && this.mob.distanceSquaredTo(this.lastX, this.mob.posY, this.lastZ) < 4.0D)
        {
            return false;
        }
        else
        {
            Village village = this.mob.world.getVillageCollection().getNearestVillage(blockpos, 14);
            if (village == null)
            {
                return false;
            }
            else
            {
                this.currentPath = village.getDoorAt(blockpos);
                return this.currentPath != null;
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
        this.lastX = -1;
        BlockPos blockpos = this.currentPath.getInsidePos();
        int i = blockpos.getX();
        int j = blockpos.getY();
        int k = blockpos.getZ();

        // 256 is 16 squared: farther doors are approached through a random position up to 14
        // blocks toward the centre of the inside block.
        if (this.mob.getDistanceSqToBlock(blockpos) > 256.0D)
        {
            Vector3d vec3d = RandomPositionGenerator.findTowards(this.mob, 14, 3, new Vector3d((double)i + 0.5D, (double)j, (double)k + 0.5D));

            if (vec3d != null)
            {
                this.mob.getNavigator().moveToPos(vec3d.x, vec3d.y, vec3d.z, 1.0D);
            }
        }
        else
        {
            this.mob.getNavigator().moveToPos((double)i + 0.5D, (double)j, (double)k + 0.5D, 1.0D);
        }
    }

    @Override
    public void reset()
    {
        this.lastX = this.currentPath.getInsidePos().getX();
        this.lastZ = this.currentPath.getInsidePos().getZ();
        this.currentPath = null;
    }
}
