/*
 * Steers its owner toward the move target on each tick while navigation is still running: it turns
 * the yaw, eases the move speed, adds a small sway to the motion and aims the gaze a little way
 * along the direction of travel. When there is no wanted position or navigation is done, it zeroes
 * the speed value and clears the attacking flag.
 */
package unnamed;

/**
 * Move helper that steers the owner towards the wanted position
 */
class ChaseMoveControl extends MoveHelper {
    private final PassengerEntity owner;

    public ChaseMoveControl(final PassengerEntity owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void tick() {
        if (this.hasWanted && !this.owner.getNavigation().isDone()) {
            final double d0 = this.wantedX - this.owner.posX;
            final double d1 = this.wantedY - this.owner.posY;
            final double d2 = this.wantedZ - this.owner.posZ;
            // Distance to the wanted point. Dividing the deltas by it below gives unit direction
            // components, and d4 is the vertical one.
            double d3 = d0 * d0 + d1 * d1 + d2 * d2;
            d3 = (double) MathHelper.sqrt(d3);
            final double d4 = d1 / d3;
            // Yaw toward the target in degrees, minus 90 to turn atan2's angle from the x axis
            // into the entity's yaw. rotlerp is given a 30-degree step.
            final float f7 = (float) (MathHelper.atan2(d2, d0) * 180.0D / Math.PI) - 90.0F;
            this.owner.rotationYaw = this.rotlerp(this.owner.rotationYaw, f7, 30.0F);
            this.owner.renderYawOffset = this.owner.rotationYaw;
            float f9 = (float) (this.speed * this.owner.getAttributeInstance(AttributeNbt.movementSpeedAttr).getAttributeValue());
            // Eases the speed an eighth of the way toward the target speed on each tick, e.g.
            // current 0 and target 0.3 gives 0.0375.
            this.owner.setAbsorptionAmountField(this.owner.getAIMoveSpeed()
                    + (f9 - this.owner.getAIMoveSpeed()) * 0.125F);
            // The phase is offset by entity id, which keeps entities from swaying in step.
            final double d5 = Math.sin((this.owner.ticksExisted + this.owner.getEntityId()) * 0.5D) * 0.05D;
            final double d6 = Math.cos(this.owner.rotationYaw * (float) Math.PI / 180.0F);
            final double d7 = Math.sin(this.owner.rotationYaw * (float) Math.PI / 180.0F);
            this.owner.motionX += d5 * d6;
            this.owner.motionZ += d5 * d7;
            final double d8 = Math.sin((this.owner.ticksExisted + this.owner.getEntityId()) * 0.75D) * 0.05D;
            this.owner.motionY += d8 * (d7 + d6) * 0.25D;
            this.owner.motionY += this.owner.getAIMoveSpeed() * d4 * 0.1D;
            final LookHelper lookHelper = this.owner.getLookHelper();
            final double d9 = this.owner.posX + d0 / d3 * 2.0D;
            final double d10 = this.owner.getEyeHeight() + this.owner.posY + d4 / d3 * 1.0D;
            final double d11 = this.owner.posZ + d2 / d3 * 2.0D;
            double d12 = lookHelper.getWantedX();
            double d13 = lookHelper.getWantedY();
            double d14 = lookHelper.getWantedZ();

            if (!lookHelper.hasTarget()) {
                d12 = d9;
                d13 = d10;
                d14 = d11;
            }

            this.owner.getLookHelper().setLookAt(d12 + (d9 - d12) * 0.125D, d13 + (d10 - d13) * 0.125D,
                    d14 + (d11 - d14) * 0.125D, 10.0F, 40.0F);
            this.owner.setAttacking(true);
        } else {
            this.owner.setAbsorptionAmountField(0.0F);
            this.owner.setAttacking(false);
        }
    }
}
