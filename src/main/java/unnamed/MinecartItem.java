package unnamed;

/** A minecart of one kind: placed on the clicked rail. */
public class MinecartItem extends Block {
	private final MinecartType type;

	public MinecartItem(MinecartType type) {
		this.type = type;
		this.stackSize = 1;
		this.setMaterial(Category3.STONE_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (!RailBase.isRailBlock(world.getBlockState(pos))) {
			return false;
		}
		if (!world.isRemote) {
			Entity cart = EntityRegistry.createEntityByName(this.type.getName(), world);
			cart.setPosition(pos.getX() + 0.5D, pos.getY() + 0.0625D, pos.getZ() + 0.5D);
			if (stack.hasCustomName()) {
				cart.setCustomNameTag(stack.getName());
			}
			world.spawnEntity(cart);
		}
		--stack.count;
		return true;
	}
}
