package unnamed;

public class LookAtTargetGoal extends unnamed.Goal {
    protected unnamed.Creature mob;
    protected unnamed.Entity target;
    protected float range;
    private int lookTime;
    private final float probability;
    protected Class<? extends unnamed.Entity> targetType;

    public LookAtTargetGoal(unnamed.Creature mob, Class<? extends unnamed.Entity> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.probability = 0.02F;
        this.setPriority(2);
    }

    public LookAtTargetGoal(unnamed.Creature mob, Class<? extends unnamed.Entity> targetType, float range, float probability) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.probability = probability;
        this.setPriority(2);
    }

    /**
     * Starts with the given probability per call, 0.02 by default.
     */
    @Override
    public boolean canStart() {
        if(mob.getRandom().nextFloat() >= this.probability) {
            return false;
        } else {
            if(mob.getAttackTarget() != null) {
                target = mob.getAttackTarget();
            }

            // Players are found by closest distance; other types are found in a box grown by range
            // horizontally and 3 vertically.
            if(targetType == unnamed.PlayerEntity.class) {
                target = mob.world.getClosestPlayer(mob, range);
            } else {
                target = mob.world.findNearestEntity(targetType, mob.getBoundingBox().expand(range, 3.0D, range), mob);
            }

            return target != null;
        }
    }

    @Override
    public boolean canContinue() {
        // Stops when the target dies, leaves range (compared squared) or the look time runs out.
        return target.isAlive() && mob.distanceSqTo(target) <= range * range && lookTime > 0;
    }

    @Override
    public void start() {
        // Looks for 40 to 79 ticks.
        lookTime = 40 + mob.getRandom().nextInt(40);
    }

    @Override
    public void reset() {
        target = null;
    }

    @Override
    public void tick() {
        // Aims at the target's eye height, turning up to 10 degrees of yaw per tick.
        mob.getLookHelper().setLookAt(target.posX, target.posY + target.getEyeHeight(), target.posZ, 10.0F, mob.getVerticalFaceSpeed());
        --lookTime;
    }
}
