/*
 * Keeps a mob's body yaw and head yaw within a limited angle of each other on each updateLook
 * call. While the mob moves, the body snaps to the facing yaw and the head is held within 75
 * degrees of it. While it stands still, the body follows the head, and the lag it allows shrinks
 * once the head has been steady for ten calls.
 */
package unnamed;

public class BodyHelper {
    private int idleTicks;
    private final AbstractLivingEntity mob;
    private float lastYaw;

    private float clampAngle(float f, float f1, float f2) {
        // Returns f moved toward f1 by their wrapped difference, limited to plus or minus f2; e.g.
        // f=100, f1=10, f2=75 wraps to 90, clamps to 75, returns 25.
        float f3 = MathHelper.wrapDegrees(f - f1);
        if (f3 < -f2) {
            f3 = -f2;
        }

        if (f3 >= f2) {
            f3 = f2;
        }

        return f - f3;
    }

    public BodyHelper(AbstractLivingEntity mob) {
        this.mob = mob;
    }

    public void updateLook() {
        double deltaX = mob.posX - mob.prevPosX;
        double deltaZ = mob.posZ - mob.prevPosZ;
        // Horizontal movement above 0.0005 blocks per call (2.5e-7 squared) counts as moving.
        if ((deltaX * deltaX) + (deltaZ * deltaZ) > 0.00000025F) {
            mob.renderYawOffset = mob.rotationYaw;
            mob.rotationYawHead = clampAngle(mob.renderYawOffset, mob.rotationYawHead, 75.0F);
            lastYaw = mob.rotationYawHead;
            idleTicks = 0;
        } else {
            float f3 = 75.0F;
            // A head turn over 15 degrees since lastYaw restarts the idle count; otherwise after
            // 10 still calls the allowed lag falls 7.5 degrees per call, e.g. idleTicks 15 gives
            // 37.5, reaching 0 at 20.
            if (Math.abs(mob.rotationYawHead - lastYaw) > 15.0F) {
                idleTicks = 0;
                lastYaw = mob.rotationYawHead;
            } else {
                ++idleTicks;
                if (idleTicks > 10) {
                    f3 = Math.max(1.0F - (idleTicks - 10) / 10.0F, 0.0F) * 75.0F;
                }
            }

            mob.renderYawOffset = clampAngle(mob.rotationYawHead, mob.renderYawOffset, f3);
        }
    }
}
