/*
 * Item that, when used on the top face of its input block with air above, places the output
 * block's default state there and consumes one item. Any other face, a different block or an
 * occupied cell returns false and changes nothing.
 */
package unnamed;

public class SeedItem extends Block {
	private final Block2 outputBlockAlt;
	private final Block2 inputBlockAlt;

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction face, float hitX, float hitY, float hitZ) {
		if (face != Direction.UP) {
			return false;
		} else if (!player.canDestroy(pos.offset(face), face, stack)) {
			return false;
		} else {
			BlockState state = world.getBlockState(pos);
			Block2 block = state.getBlock();
			if (block == this.inputBlockAlt && world.isAirAt(pos.up())) {
				world.setBlockState(pos.up(), this.outputBlockAlt.getDefaultState());
				--stack.count;
				return true;
			} else {
				return false;
			}
		}
	}

	public SeedItem(Block2 outputBlockAlt, Block2 inputBlockAlt) {
		this.outputBlockAlt = outputBlockAlt;
		this.inputBlockAlt = inputBlockAlt;
		this.setMaterial(CreativeTab.TOOL_CATEGORY);
	}
}
