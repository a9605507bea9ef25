package unnamed;

/** Flint and steel: sets fire to the air beside the clicked face, wearing itself a little each time. */
public class IgniterItem extends Block {

	public IgniterItem() {
		this.stackSize = 1;
		this.setMaxDamage(64);
		this.setMaterial(CreativeTab.ARMOR_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		pos = pos.offset(side);
		if (!player.canDestroy(pos, side, stack)) {
			return false;
		}
		if (world.getBlockState(pos).getBlock().getMaterial() == Material.EMPTY) {
			world.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, ConstantStrings.strings[480], 1.0F, random.nextFloat() * 0.4F + 0.8F);
			world.setBlockState(pos, CoreRegistry.fire.getDefaultState());
		}
		stack.damage(1, player);
		return true;
	}
}
