/*
 * Base for per-cell block choosers: selectBlock sets block, which getBlock returns; air at start.
 */
package unnamed;

import java.util.Random;

public abstract class BlockSelector
{
	protected BlockState block;
	
	public BlockSelector()
	{
		this.block = Blocks.AIR.getDefaultState();
	}
	
	public abstract void selectBlock(Random rand, int x, int y, int z, boolean isBoundary);
	
	public BlockState getBlock()
	{
		return block;
	}
}
