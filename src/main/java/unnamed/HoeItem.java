package unnamed;

/** A hoe: turns grass and dirt into farmland. */
public class HoeItem extends Block {
	protected final ToolMaterial material;

	public HoeItem(ToolMaterial material) {
		this.material = material;
		this.stackSize = 1;
		this.setMaxDamage(material.getMaxUses());
		this.setMaterial(CreativeTab.ARMOR_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (!player.canDestroy(pos.offset(side), side, stack) || side == Direction.DOWN || !world.isAirBlock(pos.up())) {
			return false;
		}
		Block2 block = world.getBlockState(pos).getBlock();
		if (block != CoreRegistry.grass && block != CoreRegistry.dirt) {
			return false;
		}
		BlockState farmland = CoreRegistry.farmland.getDefaultState();
		world.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, farmland.getBlock().stepSound.getPlaceSound(), (farmland.getBlock().stepSound.getVolume() + 1.0F) / 2.0F, farmland.getBlock().stepSound.getFrequency() * 0.8F);
		if (!world.isRemote) {
			world.setBlockState(pos, farmland);
			stack.damage(1, player);
		}
		return true;
	}

	/** The name of the material, as a furnace reads it to burn wooden hoes. */
	public String getMaterialName() {
		return this.material.toString();
	}
}
