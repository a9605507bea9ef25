/*
 * Steers a Ghast toward the wanted point on its move helper. Every 2 to 6 ticks it probes the
 * straight path box by box; if the path is clear, it adds 0.1 times the unit vector toward the
 * point to the motion, and if not, it drops the wanted point.
 */
package unnamed;

class GhastMoveControl extends MoveHelper {

	private final Ghast ghast;
	private int moveCooldown;
	
	private boolean isPathClear(double x, double y,
			double z, double steps) {
		double stepX = (x - ghast.posX) / steps;
		double stepY = (y - ghast.posY) / steps;
		double stepZ = (z - ghast.posZ) / steps;
		BoundingBox box = ghast.getEntityBoundingBox();

		// steps is the distance, so each offset is about one block. For example, a distance of 5.3
		// tests the box shifted 1 through 5 steps.
		for (int i = 1; i < steps; ++i) {
			box = box.offset(stepX, stepY, stepZ);
			if (!ghast.world.getCollidingBoundingBoxes(ghast, box).isEmpty())
				return false;
		}
		return true;
	}
	
	@Override
	public void tick() {
		if (hasWanted) {
			double dx = wantedX - ghast.posX;
			double dy = wantedY - ghast.posY;
			double dz = wantedZ - ghast.posZ;
			double distance = dx * dx + dy * dy + dz * dz;

			// The post-decrement makes the cooldown count down every tick. When it runs out, a
			// random 2 to 6 is added back.
			if (moveCooldown-- <= 0) {
				moveCooldown += ghast.getRandom().nextInt(5) + 2;
				distance = MathHelper.sqrt(distance);
				if (isPathClear(wantedX, wantedY, wantedZ, distance)) {
					ghast.motionX += dx / distance * 0.1D;
					ghast.motionY += dy / distance * 0.1D;
					ghast.motionZ += dz / distance * 0.1D;
				} else
					hasWanted = false;
			}
		}
	}
	
	public GhastMoveControl(Ghast ghastIn) {
		super(ghastIn);
		ghast = ghastIn;
	}

}
