package unnamed;

/**
 * Whether a block may be moved one step along a direction by a pushing block. getMapColorIndex is
 * the block's push behaviour: 0 moves, 1 breaks when pushed, 2 never moves.
 */
public final class PathUtil
{
	public static boolean canTraverse(Block2 block, World world, BlockPos pos, Direction direction, boolean allowDestroy)
	{
		if (pos.getY() < 0 || pos.getY() > 255 || direction == Direction.DOWN && pos.getY() == 0 || direction == Direction.UP && pos.getY() == 255)
		{
			return false;
		}

		if (block.getHardness(world, pos) == -1.0F || block.getMapColorIndex() == 2)
		{
			return false;
		}

		if (block.getMapColorIndex() == 1)
		{
			return allowDestroy;
		}

		return !block.hasTileEntity();
	}
}
