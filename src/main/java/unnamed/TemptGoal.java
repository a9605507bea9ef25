package unnamed;

public class TemptGoal extends unnamed.Goal {
    private final unnamed.FollowingCreature mob;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetPitch;
    private double targetYaw;

    private unnamed.PlayerEntity target;
    private int cooldown;
    private boolean wasAvoidingWater;
    private final double speed;
    private final Block temptItem;
    private final boolean scaredByMovement;
    private boolean isRunning;

    public TemptGoal(unnamed.FollowingCreature mob, double speed, Block temptItem, boolean scaredByMovement) {
        this.mob = mob;
        this.speed = speed;
        this.temptItem = temptItem;
        this.scaredByMovement = scaredByMovement;
        this.setPriority(3);

        // start and reset cast the navigator to GroundPathNavigator, so any other navigator is
        // rejected here.
        if(!(mob.getNavigator() instanceof unnamed.GroundPathNavigator)) {
            throw new IllegalArgumentException(unnamed.MessageConstants.strings[0x22e6 & 0xe67]);
        }
    }

    @Override
    public boolean canStart() {
        // After a reset it waits 100 canStart calls before searching again.
        if(cooldown > 0) {
            --cooldown;
            return false;
        }

        // Needs the closest player within 10 blocks holding the tempt item; an empty hand fails.
        target = mob.world.getClosestPlayer(mob, 10.0D);
        if(target == null) {
            return false;
        } else {
            unnamed.ItemStack heldStack = target.getHeldItemStack();
            return heldStack == null ? false : heldStack.getItemFunction() == temptItem;
        }
    }

    @Override
    public boolean canContinue() {
        // Within 6 blocks (36 squared), moving more than 0.1 block (0.01 squared) or turning pitch
        // or yaw more than 5 degrees ends the goal.
        if(scaredByMovement) {
            if(mob.distanceSqTo(target) < 36.0D) {
                if(target.distanceSq(targetX, targetY, targetZ) > 0.010000000000000002D) {
                    return false;
                }

                if(Math.abs(target.rotationPitch - targetPitch) > 5.0D || Math.abs(target.rotationYaw - targetYaw) > 5.0D) {
                    return false;
                }
            } else {
                targetX = target.posX;
                targetY = target.posY;
                targetZ = target.posZ;
            }

            targetPitch = target.rotationPitch;
            targetYaw = target.rotationYaw;
        }

        // While running, the cooldown is zero, so this re-picks the closest player and checks the
        // held item again.
        return canStart();
    }

    @Override
    public void start() {
        targetX = target.posX;
        targetY = target.posY;
        targetZ = target.posZ;
        targetPitch = target.rotationPitch;
        targetYaw = target.rotationYaw;
        isRunning = true;
        wasAvoidingWater = ((unnamed.GroundPathNavigator) mob.getNavigator()).avoidsPortals();
        ((unnamed.GroundPathNavigator) mob.getNavigator()).setAvoidPortals(false);
    }

    @Override
    public void reset() {
        target = null;
        mob.getNavigator().stop();
        cooldown = 100;
        isRunning = false;
        ((unnamed.GroundPathNavigator) mob.getNavigator()).setAvoidPortals(wasAvoidingWater);
    }

    @Override
    public void tick() {
        mob.getLookHelper().setLookAt(target, 30.0F, mob.getVerticalFaceSpeed());

        // Stops moving within 2.5 blocks (6.25 squared); otherwise it keeps pathing toward the
        // player at the given speed.
        if(mob.distanceSqTo(target) < 6.25D) {
            mob.getNavigator().stop();
        } else {
            mob.getNavigator().moveToEntity(target, speed);
        }
    }

    public boolean isRunning() {
        return isRunning;
    }
}
