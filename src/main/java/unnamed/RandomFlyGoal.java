/*
 * Wander goal for a Ghast. It starts when the move helper is not updating, or when the current
 * destination is under 1 or over 60 blocks away (squared 3600), and picks a random point up to 16
 * blocks off on each axis. canContinue is false, so each start is a single retarget.
 */
package unnamed;

import java.util.Random;

class RandomFlyGoal extends Goal{
	private final Ghast ghast;

	@Override
	public boolean canStart() {
		MoveHelper moveHelper = ghast.getMoveHelper();
		if (!moveHelper.isUpdating())
			return true;
		else {
			double dx = moveHelper.getWantedX() - ghast.posX;
			double dy = moveHelper.getWantedY() - ghast.posY;
			double dz = moveHelper.getWantedZ() - ghast.posZ;
			double distanceSq = dx * dx + dy * dy + dz * dz;
			return distanceSq < 1.0D || distanceSq > 3600.0D;
		}
	}

	@Override
	public boolean canContinue() {
		return false;
	}
	
	@Override
	public void start() {
		Random rand = ghast.getRandom();
		double x = ghast.posX + (rand.nextFloat() * 2.0F - 1.0F) * 16.0F;
		double y = ghast.posY + (rand.nextFloat() * 2.0F - 1.0F) * 16.0F;
		double z = ghast.posZ + (rand.nextFloat() * 2.0F - 1.0F) * 16.0F;
		ghast.getMoveHelper().setMoveTo(x, y, z, 1.0D);
	}
	
	public RandomFlyGoal(Ghast ghastIn) {
		ghast = ghastIn;
		setPriority(1);
	}

}
