package unnamed;

import java.util.Random;

/**
 * Scatters the given block around a point.
 */
public class PlantPatchFeature extends Feature
{
	private final PressurePlateBlock block;

	@Override
	public boolean generate(World worldIn, Random rand, BlockPos position)
	{
		int i = 0;

		// Scatter attempts around the position
		while (i < 64)
		{
			// Each nextInt(n) - nextInt(n) spans -(n-1)..n-1 and peaks at 0, so the offsets are ±7
			// horizontally and ±3 vertically.
			BlockPos blockpos = position.offset(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

			// Places only into air where the block can survive; in worlds with no sky, y 255 is
			// excluded.
			if ((worldIn.isAirBlock(blockpos)) && ((!worldIn.provider.hasNoSky()) || (blockpos.getY() < 255)) && (this.block.canSurvive(worldIn, blockpos, this.block.getDefaultState())))
			{
				worldIn.setBlockState(blockpos, this.block.getDefaultState(), 2);
			}

			++i;
		}

		// Returns true even when nothing was placed.
		return true;
	}

	public PlantPatchFeature(PressurePlateBlock blockIn)
	{
		this.block = blockIn;
	}

	// The registry hands the plant blocks out as Block2; each one is a PressurePlateBlock.
	public PlantPatchFeature(Block2 blockIn)
	{
		this((PressurePlateBlock)blockIn);
	}
}
