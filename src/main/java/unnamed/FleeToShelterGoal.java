/*
 * Keeps a Tameable mob near its owner, who is stored in threat. The goal starts when the owner is
 * at least minDistance away and the mob isn't staying. It repaths toward the owner every 10 ticks,
 * and when no path is found and the owner is 12 or more blocks off it teleports beside the owner.
 * start turns portal avoidance off on the ground navigator, and reset sets it back to true.
 */
package unnamed;

public class FleeToShelterGoal extends Goal
{
    private final Tameable mob; 
    float minDistance;
	float maxDistance;
	private AbstractLivingEntity threat;
	private final PathNavigator navigation;
	World world;
	private int    cooldown;
	private final double speed;
	private boolean wasOpen;
    
    public FleeToShelterGoal(Tameable mob, double speed, float minDistance, float maxDistance)
    {
        this.mob      = mob;
        this.world    = mob.world;
        this.speed    = speed;
        this.navigation = mob.getNavigation();
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.setPriority(3);
        
        // Navigation must be a GroundPathNavigator, because start and reset cast to it.
        if (!(mob.getNavigation() instanceof GroundPathNavigator))
            throw new IllegalArgumentException(StringTableR.q[~0x7e40 & 0x55b7]);
    }

    @Override
    public boolean canContinue()
    {
        // Continues while a path is active, the owner is still beyond maxDistance and the mob
        // isn't staying; maxDistance 2 stops it within a squared distance of 4.
        return !navigation.isDone() && this.mob.distanceSq(threat) > (double)(this.maxDistance * this.maxDistance) && !this.mob.isStaying();
    }

    @Override
    public void reset()
    {
        threat = null;
        navigation.stop();
        ((GroundPathNavigator)this.mob.getNavigation()).setAvoidPortals(true);
    }

    @Override
    public boolean canStart()
    {
        AbstractLivingEntity target = mob.getOwner();
        
        if (target == null)
            return false;
        else
        if (target instanceof PlayerEntity && ((PlayerEntity)target).isSpectator())
            return false;
        else
        if (mob.isStaying())
            return false;
        else
        if (mob.distanceSq(target) < (double)(this.minDistance * this.minDistance))
            return false;
        else
        {
            threat = target;
            return true;
        }
    }

    @Override
    public void start()
    {
        // A cooldown of 0 makes the first tick decrement to -1 and repath at once.
        cooldown = 0;
        wasOpen = ((GroundPathNavigator)mob.getNavigation()).canPassDoors();
        ((GroundPathNavigator)mob.getNavigation()).setAvoidPortals(false);
    }

    @Override
    public void tick()
    {
        mob.getLookControl().setLookAt(threat, 10.0F, (float)mob.getMaxHeadRotation());
        if (!mob.isStaying())
        {
            if (--cooldown <= 0)
            {
                // After each repath attempt the next one comes ten ticks later.
                cooldown = 10;
                
                if (!navigation.moveToEntity(threat, speed))
                {
                    // 144 is 12 squared, and the teleport is tried only when isFollowingTarget is
                    // false.
                    if (!mob.isFollowingTarget() && mob.distanceSq(threat) >= 144.0D)
                    {
                        // Corner of a 5 by 5 square around the owner's block: an owner at x =
                        // 100.7 gives x = 98, covering 98 to 102.
                        int x = MathHelper.floor(threat.posX) - 2;
                        int z = MathHelper.floor(threat.posZ) - 2;
                        int y = MathHelper.floor(threat.getBoundingBox().minY);
                        
                        // look for a free spot on the ring around the target and teleport there
                        for (int dx = 0; dx <= 4; ++dx)
                        {
                            for (int dz = 0; dz <= 4; ++dz)
                            {
                                // The first test skips the inner 3 by 3, leaving 16 edge cells.
                                // Each needs a supported block below and two clear blocks for the
                                // body, and the first match in dx-then-dz order wins.
                                if ((dx < 1 || dz < 1 || dx > 3 || dz > 3) && World.isSupported(world, new BlockPos(x  + dx, y - 1, z  + dz)) && isSafeSpot(new BlockPos(x + dx, y, z + dz)) && isSafeSpot(new BlockPos(x + dx, y + 1, z + dz)))
                                {
                                    // Lands on the block centre and keeps the mob's rotation;
                                    // stopping navigation drops the failed path.
                                    mob.setPositionAndRotation(x + dx + 0.5f, y, z + dz + 0.5f, mob.rotationYaw, mob.rotationPitch);
                                    navigation.stop();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private boolean isSafeSpot(BlockPos pos)
    {
        Block2 block = world.getBlockState(pos).getBlock();
        // A block counts as clear when it is air or its top isn't solid.
        return block == Blocks.AIR || !block.isTopSolid();
    }
}
