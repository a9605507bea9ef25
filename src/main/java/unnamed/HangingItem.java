package unnamed;

/** Paintings and item frames: hung on the side of the clicked block when they fit there. */
public class HangingItem extends Block {
	private final Class<? extends HangingEntity> entityClass;

	public HangingItem(Class<? extends HangingEntity> entityClass) {
		this.entityClass = entityClass;
		this.setMaterial(CreativeTab.WATER_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (side == Direction.DOWN || side == Direction.UP) {
			return false;
		}
		// The hanging entity stands in the block before the clicked side, against that side.
		BlockPos at = pos.offset(side);
		if (!player.canDestroy(at, side, stack)) {
			return false;
		}
		HangingEntity entity = this.entityClass == VariantEntity.class ? new VariantEntity(world, at, side) : new ItemHolderEntity(world, at, side);
		if (entity.canSurvive()) {
			if (!world.isRemote) {
				world.spawnEntity(entity);
			}
			--stack.count;
		}
		return true;
	}
}
