package unnamed;

public class LookHelper {
    private final unnamed.Creature mob;
    private float maxYawChange;
    private float maxPitchChange;
    private boolean hasTarget;
    private double wantedX;
    private double wantedY;
    private double wantedZ;

    public LookHelper(unnamed.Creature mob2) {
        mob = mob2;
    }

    /**
     * Living entities are aimed at eye height; other entities at the middle of their bounding box.
     */
    public void setLookAt(unnamed.Entity entity, float yawChange, float pitchChange) {
        wantedX = entity.posX;

        if(entity instanceof unnamed.AbstractLivingEntity) {
            wantedY = entity.posY + entity.getEyeHeight();
        } else {
            wantedY = (entity.getBoundingBox().minY + entity.getBoundingBox().maxY) / 2.0D;
        }

        wantedZ = entity.posZ;
        maxYawChange = yawChange;
        maxPitchChange = pitchChange;
        hasTarget = true;
    }

    public void setLookAt(double x, double y, double z, float yawChange, float pitchChange) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        maxYawChange = yawChange;
        maxPitchChange = pitchChange;
        hasTarget = true;
    }

    public void tick() {
        // Pitch starts from level every tick, so it never ends more than maxPitchChange from
        // level.
        mob.rotationPitch = 0.0F;

        // The target is used up each tick, so callers must call setLookAt every tick to keep
        // looking.
        if(hasTarget) {
            hasTarget = false;
            double d0 = wantedX - mob.posX;
            double d1 = wantedY - (mob.posY + mob.getEyeHeight());
            double d2 = wantedZ - mob.posZ;
            double d3 = MathHelper.sqrt(d0 * d0 + d2 * d2);
            // Subtracting 90 makes +Z yaw 0. Pitch comes out negative when the target is above the
            // eyes.
            float f = (float) (MathHelper.atan2(d2, d0) * 180.0D / Math.PI) - 90.0F;
            float f1 = (float) -(MathHelper.atan2(d1, d3) * 180.0D / Math.PI);

            mob.rotationPitch = this.rotateTowards(mob.rotationPitch, f1, maxPitchChange);
            mob.rotationYawHead = rotateTowards(mob.rotationYawHead, f, maxYawChange);

        } else {
            // Without a target, the head turns back toward the body at 10 degrees per tick.
            mob.rotationYawHead = rotateTowards(mob.rotationYawHead, mob.renderYawOffset, 10.0F);
        }

        float f2 = MathHelper.wrapDegrees(mob.rotationYawHead - mob.renderYawOffset);
        // While the mob is moving, the head stays within 75 degrees of the body.
        if(!mob.getNavigator().isDone()) {
            if(f2 < -75.0F) {
                mob.rotationYawHead = mob.renderYawOffset - 75.0F;
            }

            if(f2 > 75.0F) {
                mob.rotationYawHead = mob.renderYawOffset + 75.0F;
            }
        }

    }

    /**
     * Steps the short way round, clamped to maxChange: 350 toward 10 with a max of 10 gives 360.
     * The result is not wrapped.
     */
    private float rotateTowards(float current, float target, float maxChange) {
        float changeTarget = MathHelper.wrapDegrees(target - current);

        if(changeTarget > maxChange) {
            changeTarget = maxChange;
        }

        if(changeTarget < -maxChange) {
            changeTarget = -maxChange;
        }

        return current + changeTarget;
    }

    public boolean hasTarget() {
        return hasTarget;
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

    public void lookAt(unnamed.Entity entity, float yawChange, float pitchChange) {
        setLookAt(entity, yawChange, pitchChange);
    }

    public void setLookPositionWithEntity(unnamed.Entity entity, float yawChange, float pitchChange) {
        setLookAt(entity, yawChange, pitchChange);
    }

    public void onUpdateLook() {
        tick();
    }
}
