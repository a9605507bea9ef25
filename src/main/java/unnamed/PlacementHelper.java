package unnamed;

/** Which way a placed block faces: up or down when the placer stands close above or below, else towards the placer. */
public class PlacementHelper {

	public static Direction getFacingFromEntity(World world, BlockPos pos, AbstractLivingEntity placer) {
		if (Math.abs(placer.posX - (pos.getX() + 0.5F)) < 2.0D && Math.abs(placer.posZ - (pos.getZ() + 0.5F)) < 2.0D) {
			double eyeY = placer.posY + placer.getEyeHeight();
			if (eyeY - pos.getY() > 2.0D) {
				return Direction.UP;
			}
			if (pos.getY() - eyeY > 0.0D) {
				return Direction.DOWN;
			}
		}
		return placer.getHorizontalFacing().getOpposite();
	}
}
