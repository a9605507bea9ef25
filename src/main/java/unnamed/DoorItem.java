/*
 * Places a two-block-tall block as an item use. onBlockActivated accepts only clicks on the top
 * face, picks the target position, checks the player's permission and the block's own placement
 * rule, and then calls placeBedBlocks. placeBedBlocks writes a LOWER and an UPPER state and
 * notifies neighbours. Both halves come from one base state, so they share the facing and the LEFT
 * or RIGHT value, which is chosen from nearby opaque and matching blocks.
 */
package unnamed;

public class DoorItem extends Block {

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos,
			Direction side, float hitX, float hitY, float hitZ) {
		// Only a click on the top face places anything; any other side returns false and leaves
		// the stack alone.
		if (side != Direction.UP) {
			return false;
		}
		BlockState state = world.getBlockState(pos);
		Block2 existing = state.getBlock();

		// A clicked block that cannot be replaced moves placement one step up, since side is UP
		// here, so the lower half sits on top of it.
		if (!existing.isReplaceable(world, pos)) {
			pos = pos.offset(side);
		}
		if (!player.canDestroy(pos, side, stack)) {
			return false;
		}
		if (!this.block.canPlaceBlockAt(world, pos)) {
			return false;
		}
		Direction facing = Direction.fromAngle(player.rotationYaw);

		placeBedBlocks(world, pos, facing, this.block);
		stack.count -= 1;
		return true;
	}

	public static void placeBedBlocks(World world, BlockPos pos, Direction facing, Block2 block) {
		BlockPos ccwPos = pos.offset(facing.rotateCCW());
		BlockPos cwPos = pos.offset(facing.rotateCW());

		// The variant is chosen from the blocks on both sides of the two placed positions.
		int cwSolid = (world.getBlockState(cwPos).getBlock().isFullyOpaque() ? 1 : 0)
				+ (world.getBlockState(cwPos.up()).getBlock().isFullyOpaque() ? 1 : 0);
		int ccwSolid = (world.getBlockState(ccwPos).getBlock().isFullyOpaque() ? 1 : 0)
				+ (world.getBlockState(ccwPos.up()).getBlock().isFullyOpaque() ? 1 : 0);
		boolean cwHasBlock = (world.getBlockState(cwPos).getBlock() == block)
				|| (world.getBlockState(cwPos.up()).getBlock() == block);
		boolean ccwHasBlock = (world.getBlockState(ccwPos).getBlock() == block)
				|| (world.getBlockState(ccwPos.up()).getBlock() == block);
		// RIGHT is chosen when only the clockwise side already holds this block, or when the
		// counter-clockwise side has more opaque blocks. For example, ccwSolid 2 against cwSolid 1
		// gives RIGHT, while equal counts with no matching block give LEFT.
		boolean useUpper = ((cwHasBlock) && (!ccwHasBlock)) || (ccwSolid > cwSolid);

		BlockPos abovePos = pos.up();
		BlockState baseState = block.getDefaultState().withProperty(DiodeBlock.facing, facing)
				.withProperty(DiodeBlock.half, useUpper ? DiodeSide.RIGHT : DiodeSide.LEFT);

		world.setBlockState(pos, baseState.withProperty(DiodeBlock.mode, DiodeMode.LOWER), 2);
		world.setBlockState(abovePos, baseState.withProperty(DiodeBlock.mode, DiodeMode.UPPER), 2);
		// Both halves are written before either notifyNeighbors call, so neighbours are notified
		// only once the pair is complete.
		world.notifyNeighbors(pos, block);
		world.notifyNeighbors(abovePos, block);
	}

	private final Block2 block;

	public DoorItem(Block2 block) {
		this.block = block;
		setMaterial(CreativeTab.FIRE_CATEGORY);
	}

}
