package unnamed;

/** A minecart of one kind: placed on the clicked rail. */
public class MinecartItem extends Block {
	private final MinecartType type;

	public MinecartItem(MinecartType type) {
		this.type = type;
		this.stackSize = 1;
		this.setMaterial(CreativeTab.STONE_CATEGORY);
		// A dispenser places the cart on the rail in front of it as this item's own use does, and drops it where there is none.
		DispenserBlock.BEHAVIORS.put(this, new ShootHandler() {
			@Override
			protected ItemStack fire(UseContext context, ItemStack stack) {
				Direction facing = DispenserBlock.getFacing(context.getDimension());
				return MinecartItem.this.onBlockActivated(stack, null, context.getWorld(), context.getBlockPos().offset(facing), facing, 0.0F, 0.0F, 0.0F) ? stack : super.fire(context, stack);
			}
		});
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
