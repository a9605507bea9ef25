package unnamed;

public class MoveHelper {
    protected unnamed.Creature mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speed;
    protected boolean hasWanted;

    /**
     * The wanted position starts at the mob's own position, with hasWanted false.
     */
    public MoveHelper(unnamed.Creature entity) {
        mob = entity;
        wantedX = entity.posX;
        wantedY = entity.posY;
        wantedZ = entity.posZ;
    }

    public boolean isUpdating() {
        return hasWanted;
    }

    public double getSpeed() {
        return speed;
    }

    public void setWanted(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        this.speed = speed;
        hasWanted = true;
    }

    /**
     * Forward speed is zeroed every tick. The mob moves only on a tick after setWanted, and that
     * request is used up here.
     */
    public void tick() {
        mob.setForwardSpeed(0.0F);
        if(hasWanted) {
            hasWanted = false;
            // Feet height rounded to a block: minY 64.6 gives 65.
            int y = MathHelper.floor(mob.getBoundingBox().minY + 0.5D);
            double xDiff = wantedX - mob.posX;
            double zDiff = wantedZ - mob.posZ;
            double yDiff = wantedY - y;
            double distSqr = xDiff * xDiff + yDiff * yDiff + zDiff * zDiff;

            // Skips when closer than 0.0005 blocks, since the threshold is that value squared.
            if(distSqr >= 2.500000277905201E-7D) {
                float desiredAngle = (float) (MathHelper.atan2(zDiff, xDiff) * 180.0D / Math.PI) - 90.0F;

                // Body yaw turns at most 30 degrees per tick.
                mob.rotationYaw = rotlerp(mob.rotationYaw, desiredAngle, 30.0F);
                mob.setMovementSpeed((float) (speed * mob.getAttribute(unnamed.AttributeNbt.movementSpeed).getValue()));
                // Jumps when the target is higher and within 1 block horizontally.
                if(yDiff > 0.0D && xDiff * xDiff + zDiff * zDiff < 1.0D) {
                    mob.getJumpHelper().jump();
                }
            }
        }

    }

    /**
     * A single wrap keeps the result in 0..360: 350 toward 20 at 30 gives 380, stored as 20.
     */
    protected float rotlerp(float current, float target, float speed) {
        float changeTarget = MathHelper.wrapDegrees(target - current);

        if(changeTarget > speed) {
            changeTarget = speed;
        }

        if(changeTarget < -speed) {
            changeTarget = -speed;
        }

        float result = current + changeTarget;

        if(result < 0.0F) {
            result += 360.0F;
        } else if(result > 360.0F) {
            result -= 360.0F;
        }

        return result;
    }

    public double getWantedX() {
        return wantedX;
    }

    public double getWantedY() {
        return wantedY;
    }

    public double getWantedZ() {
        return wantedZ;
    }

    public void setMoveTo(double x, double y, double z, double speed) {
        setWanted(x, y, z, speed);
    }

    /**
     * Blocked ahead but free one block up: the mob jumps over the step.
     */
    public void clearSteering() {
        mob.getJumpHelper().jump();
    }
}
