/*
 * Each tick, turns a Ghast's body and yaw toward its direction of motion when it has no target.
 * Otherwise it turns them toward the target, but only within 64 blocks.
 */
package unnamed;

class FaceTargetGoal extends Goal{
	private final Ghast ghast;

	@Override
	public boolean canStart() {
		return true;
	}
	
	@Override
	public void tick() {
		if (ghast.getTarget() == null) {
			// Negated atan2(x, z) in degrees gives the yaw. For example, motion purely along +x
			// gives -90.
			ghast.renderYawOffset = ghast.rotationYaw = -((float) MathHelper.atan2(ghast.motionX, ghast.motionZ)) * 180.0F / (float) Math.PI;
        } else {
            AbstractLivingEntity target = ghast.getTarget();
            double maxDistance = 64.0D;
            if (target.getDistanceSq(ghast) < maxDistance * maxDistance) {
                double dx = target.posX - ghast.posX;
                double dz = target.posZ - ghast.posZ;
                ghast.renderYawOffset = ghast.rotationYaw = -((float) MathHelper.atan2(dx, dz)) * 180.0F / (float) Math.PI;
            }
        }
	}
	
	public FaceTargetGoal(Ghast ghastIn) {
		ghast = ghastIn;
		setPriority(2);
	}
}
