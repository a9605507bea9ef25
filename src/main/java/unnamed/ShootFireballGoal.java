/*
 * Fireball attack used while a Ghast has a target. chargeTicks rises each tick the target is
 * within 64 blocks and visible, plays one event at 10 and fires at 20, then drops to -40. Out of
 * range or sight, a positive count drains toward 0. The synced firing flag is on while chargeTicks
 * exceeds 10.
 */
package unnamed;

class ShootFireballGoal extends Goal {

	public int chargeTicks;
	private final Ghast ghast;

	@Override
	public boolean canStart() {
		return ghast.getTarget() != null;
	}
	
	@Override
	public void tick() {
		AbstractLivingEntity target = ghast.getTarget();
		double maxDistance = 64.0D;

		if (target.getDistanceSq(ghast) < maxDistance * maxDistance && ghast.canEntityBeSeen(target)) {
			World world = ghast.world;
			++chargeTicks;

			if (chargeTicks == 10)
				world.playEvent(null, 1007, new BlockPos(ghast), 0);

			if (chargeTicks == 20) {
				double offset = 4.0D;
				Vector3d look = ghast.getLook(1.0F);
				// The aim vector runs from the spawn point, 4 blocks along the look direction and
				// 0.5 above mid-height, to the target's vertical centre.
				double accelX = target.posX - (ghast.posX + look.xCoord * offset);
				double accelY = target.getEntityBoundingBox().minY + target.height / 2.0F - (0.5D + ghast.posY + ghast.height / 2.0F);
				double accelZ = target.posZ - (ghast.posZ + look.zCoord * offset);
				world.playEvent(null, 1008, new BlockPos(ghast), 0);
				ExplosiveFireball fireball = new ExplosiveFireball(world, ghast, accelX, accelY, accelZ);
				fireball.explosionPower = ghast.getExplosionPower();
				fireball.posX = ghast.posX + look.xCoord * offset;
				fireball.posY = ghast.posY + ghast.height / 2.0F + 0.5D;
				fireball.posZ = ghast.posZ + look.zCoord * offset;
				world.spawnEntity(fireball);
				// From -40 it takes 60 visible ticks to reach 20 again. A negative count is not
				// drained, so the cooldown holds while the target is out of sight.
				chargeTicks = -40;
			}
		} else if (chargeTicks > 0)
			--chargeTicks;

		ghast.setFiring(chargeTicks > 10);
	}
	
	public ShootFireballGoal(Ghast ghastIn) {
		ghast = ghastIn;
	}

	@Override
	public void reset() {
		ghast.setFiring(false);
	}
	
	@Override
	public void start() {
		chargeTicks = 0;
	}
}
