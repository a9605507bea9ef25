package unnamed;

/** A lead: clicked on a fence, every creature the player leads within 7 blocks is tied there. */
public class LeadItem extends Block {

	public LeadItem() {
		this.setMaterial(CreativeTab.ARMOR_CATEGORY);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (!(world.getBlockState(pos).getBlock() instanceof ConnectingFenceBlock)) {
			return false;
		}
		if (!world.isRemote) {
			FenceInteraction.tryInteract(player, world, pos);
		}
		return true;
	}
}
