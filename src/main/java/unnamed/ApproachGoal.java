/*
 * Drives a creature toward its attack target and hits it when close enough. canStart accepts a
 * live target of the optional class and builds a path, which start hands to the navigator. tick
 * keeps the creature looking at the target, repaths on a randomised timer and attacks on a 20-tick
 * cooldown. With useFollowArea the chase lasts while the target stands inside the creature's
 * follow area; otherwise it lasts until the navigator finishes its path.
 */
package unnamed;

public class ApproachGoal extends Goal {


    protected FollowingCreature mobHolder;

    int attackCooldown;

    boolean useFollowArea;

    PathResult path;

    World world;

    double speed;

    /**
     * When null, a target of any class is accepted.
     */
    Class<? extends Entity> targetClass;

    /**
     * Counts down each tick; a new path is requested only once it reaches zero.
     */
    private int pathTimer;

    /**
     * The target's position at the last repath; all three at zero means no repath has happened
     * yet.
     */
    private double lastY;

    private double lastX;

    private double lastZ;


    public ApproachGoal(FollowingCreature mobHolderIn, Class<? extends Entity> targetClass, double speed, boolean useFollowArea) {
        this(mobHolderIn, speed, useFollowArea);
        this.targetClass = targetClass;
    }

    public ApproachGoal(FollowingCreature mobHolderIn, double speed, boolean useFollowArea) {
        mobHolder = mobHolderIn;
        world = mobHolderIn.world;
        this.speed = speed;
        this.useFollowArea = useFollowArea;
        setPriority(3);
    }

    @Override
    public boolean canStart() {
        AbstractLivingEntity potentialTarget = mobHolder.getAttackTarget();

        if (potentialTarget == null) return false;
        if (!potentialTarget.isEntityAlive()) return false;
        if (targetClass != null && !targetClass.isAssignableFrom(potentialTarget.getClass())) return false;
        // The path is kept in the field so start can reuse it; with no path the goal does not
        // start.
        path = mobHolder.getNavigator().createPathToEntity(potentialTarget);
        return path != null;
    }

    @Override
    public void start() {
        mobHolder.getNavigator().setPath(this.path, speed);
        pathTimer = 0;
    }

    @Override
    public boolean canContinue() {
        AbstractLivingEntity target1 = mobHolder.getAttackTarget();
        return target1 != null && target1.isEntityAlive()
                && (!useFollowArea ?
                !mobHolder.getNavigator().isDone() :
                mobHolder.isWithinFollowArea(new BlockPos(target1)));
    }

    @Override
    public void reset() {
        mobHolder.getNavigator().stop();
    }

    @Override
    public void tick() {
        AbstractLivingEntity target = mobHolder.getAttackTarget();
        mobHolder.getLookController().lookAt(target, 30.0f, 30.0f);
        double distSq = mobHolder.distanceSq(target.posX, target.getBoundingBox().minY, target.posZ);
        double attackRangeSq = getAttackRangeSq(target);
        --pathTimer;

        // Repaths when the target is visible (or the follow area is in use) and the timer has run
        // out. One of these must also hold: no repath yet, the target has moved by squared
        // distance 1 or more, or a 5% chance fires.
        if ((useFollowArea || mobHolder.getSensing().canSee(target)) && pathTimer <= 0 && ((lastY == 0.0D && lastX == 0.0D && lastZ == 0.0D) || target.distanceSq(lastX, lastY, lastZ) >= 1.0D || mobHolder.getRandom().nextFloat() < 0.05F)) {
            lastX = target.posX;
            lastY = target.getBoundingBox().minY;
            lastZ = target.posZ;
            // The base wait is 4 to 10 ticks. Beyond 32 units (distSq 1024) it gets ten more,
            // beyond 16 units five more, and fifteen more if the navigator refuses the move.
            pathTimer = 4 + mobHolder.getRandom().nextInt(7);

            if (distSq > 1024.0D)
                pathTimer += 10;
            else if (distSq > 256.0D)
                pathTimer += 5;
            if (!mobHolder.getNavigator().moveToEntity(target, speed))
                pathTimer += 15;
        }

        attackCooldown = Math.max(attackCooldown - 1, 0);

        // At most one hit every 20 ticks, and only within the reach given by getAttackRangeSq.
        if (distSq <= attackRangeSq && attackCooldown <= 0) {
            attackCooldown = 20;
            if (mobHolder.getHeldItem() != null)
                mobHolder.swingArm();
            mobHolder.attackEntityAsMob(target);
        }
    }

    /**
     * Squares twice the attacker's width and adds the target's width unsquared; widths of 0.6 and
     * 0.6 give 1.44 + 0.6 = 2.04.
     */
    protected double getAttackRangeSq(AbstractLivingEntity entity) {
        return mobHolder.width * 2.0F * mobHolder.width * 2.0F + entity.width;
    }
}
