package unnamed;

/** A lily pad: used while looking at still water, it is placed on the water's surface. */
public class LilyPadItem extends ItemBlock {

	public LilyPadItem(Block2 block) {
		super(block);
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		BlockTarget target = this.rayTrace(world, player, true);
		if (target == null || target.type != ClipType.BLOCK) {
			return stack;
		}
		BlockPos pos = target.getBlockPos();
		if (!player.canDestroy(pos.offset(target.facing), target.facing, stack)) {
			return stack;
		}
		BlockPos above = pos.up();
		if (world.getBlockState(pos).getBlock() == CoreRegistry.water && world.isAirBlock(above)) {
			world.setBlockState(above, this.block.getDefaultState());
			if (!player.abilities.creativeMode) {
				--stack.count;
			}
		}
		return stack;
	}
}
