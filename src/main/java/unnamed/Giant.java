/*
 * Oversized mob: six times the inherited body size, an eye height of 10.44, attack 50 and speed
 * 0.5. Its follow weight is brightness minus 0.5, so it favours brighter positions.
 */
package unnamed;

public class Giant extends AbstractHostileMob {
	@Override
	public float getFollowWeight(BlockPos pos) {
		return world.getLightBrightness(pos) - 0.5F;
	}
	
	@Override
	public float getEyeHeight() {
		return 10.440001F;
	}

	@Override
	protected void registerAttributes() {
		super.registerAttributes();
		getAttribute(AttributeNbt.fastSpeedAttr).setBaseValue(100D);
		getAttribute(AttributeNbt.movementSpeed).setBaseValue(0.5D);
		getAttribute(AttributeNbt.attackDamage).setBaseValue(50D);
	}
	
	public Giant(World worldIn) {
		super(worldIn);
		setBodySize(width * 6.0F, height * 6.0F);
	}
}
