/*
 * Replaces the creature's movement step with a fluid-aware one: in water and lava it uses a small
 * fixed acceleration and damps all motion by 0.8 or 0.5 per call. Elsewhere, acceleration and drag
 * come from the slipperiness of the block below the feet when on ground, and a fixed 0.91 in the
 * air. After moving, the limb-swing animation advances from the horizontal distance covered. The
 * creature also cannot be pushed, ignores strafing and skips landing handling.
 */
package unnamed;

public abstract class FluidMovingCreature extends Creature {
    @Override
    public boolean canBePushed() {
        return false;
    }

    @Override
    public void travel(float f, float f1) {
        if (isInWater()) {
            moveFlying(f, f1, 0.02F);
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.800000011920929D;
            motionY *= 0.800000011920929D;
            motionZ *= 0.800000011920929D;
        } else if (isInLava()) {
            moveFlying(f, f1, 0.02F);
            moveEntity(motionX, motionY, motionZ);
            motionX *= 0.5D;
            motionY *= 0.5D;
            motionZ *= 0.5D;
        } else {
            float f3 = 0.91F;
            if (onGround) {
                f3 = worldObj.getBlockState(
                        new BlockPos(MathHelper.floor(posX), MathHelper.floor(getBoundingBox().minY) - 1,
                                MathHelper.floor(posZ))).getBlock().slipperiness * 0.91F;
            }

            // Ground acceleration scales inversely with drag cubed; 0.16277136 is 0.546 cubed, so
            // slipperiness 0.6 (f3 0.546) gives f4 1 and acceleration 0.1.
            float f4 = 0.16277136F / (f3 * f3 * f3);

            if (onGround) {
                moveFlying(f, f1, 0.1F * f4);
            } else {
                moveFlying(f, f1, 0.02F);
            }

            f3 = 0.91F;
            if (onGround) {
                f3 = worldObj.getBlockState(
                        new BlockPos(MathHelper.floor(posX), MathHelper.floor(getBoundingBox().minY) - 1,
                                MathHelper.floor(posZ))).getBlock().slipperiness * 0.91F;
            }

            moveEntity(motionX, motionY, motionZ);
            motionX *= f3;
            motionZ *= f3;
            motionY *= f3;
        }

        prevLimbSwingAmount = limbSwingAmount;
        double d = posX - prevPosX;
        double d1 = posZ - prevPosZ;
        // Four times the horizontal speed, capped at 1, e.g. 0.1 blocks moved gives 0.4;
        // limbSwingAmount then eases 40% of the way toward it.
        float heightOffset = MathHelper.sqrt(d * d + d1 * d1) * 4.0F;

        if (heightOffset > 1.0F) {
            heightOffset = 1.0F;
        }

        limbSwingAmount += (heightOffset - limbSwingAmount) * 0.4F;
        limbSwing += limbSwingAmount;
    }

    @Override
    public void moveStrafing(float moveStrafing, float moveForward) {}

    @Override
    protected void onLanded(double fallDistance, boolean groundLanded, Block2 block2, BlockPos blockpos) {}

    public FluidMovingCreature(World world) {
        super(world);
    }
}
