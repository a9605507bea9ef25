/*
 * Food item that, when used on the top face of its input block with air above, places the output
 * block's default state on top and consumes one item. Any other face, a different block or an
 * occupied cell returns false and changes nothing.
 */
package unnamed;

public class BlockConverterItem extends FoodItem {
	private final Block2 outputBlock;
	private final Block2 inputBlock;

	public BlockConverterItem(int nourishment, float health, Block2 outputBlock, Block2 inputBlock) {
		super(nourishment, health, false);
		this.outputBlock = outputBlock;
		this.inputBlock = inputBlock;
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction face, float hitX, float hitY, float hitZ) {
		if (face != Direction.UP) {
			return false;
		} else if (!player.canDestroy(pos.offset(face), face, stack)) {
			return false;
		} else {
			BlockState state = world.getBlockState(pos);
			Block2 block = state.getBlock();
			if (block == this.inputBlock && world.isAirAt(pos.up())) {
				world.setBlockState(pos.up(), this.outputBlock.getDefaultState());
				--stack.count;
				return true;
			} else {
				return false;
			}
		}
	}
}
