package unnamed;

/** A bed: placed on the top of a block, foot where clicked and head one block away from the player. */
public class BedItem extends Block {

	public BedItem() {
		this.setMaterial(CreativeTab.WATER_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (world.isRemote) {
			return true;
		}
		if (side != Direction.UP) {
			return false;
		}
		boolean replaceable = world.getBlockState(pos).getBlock().isReplaceable(world, pos);
		if (!replaceable) {
			pos = pos.up();
		}
		Direction facing = Direction.fromAngle(player.rotationYaw);
		BlockPos head = pos.offset(facing);
		if (!player.canDestroy(pos, side, stack) || !player.canDestroy(head, side, stack)) {
			return false;
		}
		boolean footFree = replaceable || world.isAirBlock(pos);
		boolean headFree = world.getBlockState(head).getBlock().isReplaceable(world, head) || world.isAirBlock(head);
		if (!footFree || !headFree || !World.isSolidBlock(world, pos.down()) || !World.isSolidBlock(world, head.down())) {
			return false;
		}
		BlockState foot = CoreRegistry.BED.getDefaultState().withProperty(DoorBlock.POWERED_PROPERTY, Boolean.FALSE).withProperty(DoorBlock.MATERIAL, facing).withProperty(DoorBlock.HALF_PROPERTY, DoorHalf.LOWER);
		if (world.setBlockState(pos, foot, 3)) {
			world.setBlockState(head, foot.withProperty(DoorBlock.HALF_PROPERTY, DoorHalf.UPPER), 3);
		}
		--stack.count;
		return true;
	}
}
