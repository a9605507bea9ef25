/*
 * Drives following on a leash and keeps an optional circular area, with a center and a range where
 * -1 means none. While the creature is leashed to an entity in the same world, each
 * updateFollowing call recenters the area on the holder with range 5 and adds a wander goal once.
 * It then paths toward the holder and pulls the creature when it is far, and breaks the leash
 * beyond 10 blocks. Once the creature is no longer leashed, the goal is removed and the area
 * cleared. isWithinFollowArea consults the area, and getFollowWeight gates spawning.
 */
package unnamed;

import java.util.UUID;

/**
 * A creature that can be led or will coherently follow the host mob.
 */
public abstract class FollowingCreature extends Creature {
    private BlockPos followCenter;
    private float followRange;
    public static final AttributeModifier sprintBoost;
    private final Goal followTask;
    /**
     * Must be initialized before the static block below, which reads it; Java runs static
     * initializers in textual order, so it is.
     */
    public static final UUID modifierId = UUID.fromString(StringTable2.strings[0x15b & ~0x5ca6]);
    private boolean following;

    public void setFollowArea(BlockPos blockposition, int i) {
        followCenter = blockposition;
        followRange = i;
    }

    public FollowingCreature(World world) {
        super(world);
        followCenter = BlockPos.ORIGIN;
        followRange = -1;
        followTask = new RandomPosWanderGoal(this, 1);
    }

    public BlockPos getFollowCenter() {
        return followCenter;
    }

    @Override
    protected void updateFollowing() {
        super.updateFollowing();

        if (isFollowingTarget() && getLeashedToEntity() != null && getLeashedToEntity().worldObj == worldObj) {
            Entity target = getLeashedToEntity();

            setFollowArea(new BlockPos((int) target.posX, (int) target.posY, (int) target.posZ), 5);

            float dist = getDistanceToEntity(target);

            // Sitting Tameables get no follow goal and no pull. Their leash only breaks beyond 10
            // blocks.
            if (this instanceof Tameable && ((Tameable) this).isSitting()) {
                if (dist > 10) {
                    dropLeash(true, true);
                }
            } else {
                // The following flag makes goal registration and the portal setting happen once
                // per leash, and lets the else branch undo them.
                if (!following) {
                    goalSelector.addGoal(2, followTask);

                    if (getNavigator() instanceof GroundPathNavigator) {
                        ((GroundPathNavigator) getNavigator()).setAvoidPortals(false);
                    }
                    following = true;
                }

                onFollowDistance(dist);

                if (dist > 4) {
                    getNavigator().moveToEntity(target, 1);
                }

                if (dist > 6) {
                    // Each unit-direction component is squared with its sign kept, then scaled by
                    // 0.4, e.g. d3 0.6 adds 0.144 to motionX, so the pull favors the dominant
                    // axis.
                    double d3 = (target.posX - posX) / dist;
                    double d4 = (target.posY - posY) / dist;
                    double d5 = (target.posZ - posZ) / dist;

                    motionX += d3 * Math.abs(d3) * 0.4;
                    motionY += d4 * Math.abs(d4) * 0.4;
                    motionZ += d5 * Math.abs(d5) * 0.4;
                }

                if (dist > 10) {
                    dropLeash(true, true);
                }
            }
        } else if (!isFollowingTarget() && following) {
            following = false;
            goalSelector.removeGoal(followTask);

            if (getNavigator() instanceof GroundPathNavigator) {
                ((GroundPathNavigator) getNavigator()).setAvoidPortals(true);
            }

            clearFollowArea();
        }
    }

    public float getFollowWeight(BlockPos blockposition) {
        return 0;
    }

    protected void onFollowDistance(float dist) {}

    public boolean hasFollowArea() {
        return followRange != -1;
    }

    public boolean isNavigating() {
        return !navigator.isDone();
    }

    public void clearFollowArea() {
        followRange = -1;
    }

    public boolean isWithinFollowArea(BlockPos blockposition) {
        // Distance is compared squared: range 5 accepts squared distances below 25, and with no
        // area every position is accepted.
        return followRange == -1 ? true : followCenter.distanceSqTo(blockposition) < followRange * followRange;
    }

    @Override
    public boolean canSpawnHere() {
        // The default weight 0 passes this check; a subclass returning a negative weight blocks
        // spawning there.
        return super.canSpawnHere() && getFollowWeight(new BlockPos(posX, getBoundingBox().minY, posZ)) >= 0.0F;
    }

    public float getFollowRange() {
        return followRange;
    }

    public boolean isInFollowArea() {
        return isWithinFollowArea(new BlockPos(this));
    }

    static {
        sprintBoost = new AttributeModifier(modifierId, StringTable2.strings[0x95f & 0x637a], 2, 2)
                .setSaved(false);
    }

    /**
     * These three delegate to the follow-area methods.
     */
    public void setHomeArea(BlockPos center, int range) {
        this.setFollowArea(center, range);
    }

    public void setHomePosAndDistance(BlockPos center, int range) {
        this.setFollowArea(center, range);
    }

    public void clearHomeArea() {
        this.clearFollowArea();
    }
}
