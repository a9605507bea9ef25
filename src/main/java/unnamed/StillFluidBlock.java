/*
 * A fluid block that swaps to its flowing form when a neighbour change leaves its position
 * invalid, copying AGE and scheduling a tick for the new block. Only for METAL_LIKE material, and
 * only while a game rule is on, updateTick places SPREAD_TARGET blocks near flammable material. It
 * either climbs upward through random cells or samples three cells at the same level.
 */
package unnamed;

import java.util.Random;

public class StillFluidBlock extends FluidBlock
{
	@Override
	public void onNeighborChanged(World world, BlockPos pos, BlockState state, Block2 block)
	{
		if(!isValidPosition(world, pos, state))
		{
			spreadTo(world, pos, state);
		}
	}
	
	protected boolean hasSpreadTarget(World world, BlockPos pos)
	{
		for(Direction direction : Direction.values())
		{
			if(isSpreadable(world, pos.offset(direction)))
			{
				return true;
			}
		}
		return false;
	}
	
	private void spreadTo(World world, BlockPos pos, BlockState state)
	{
		FlowingFluidBlock to = getFlowItem(material);
		// AGE carries over, and the new block is scheduled at this block's tick rate.
		world.setBlockState(pos, to.getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
		world.scheduleUpdate(pos, to, tickRate(world));
	}
	
	@Override
	public void updateTick(World world, BlockPos pos, BlockState state, Random rand)
	{
		if(material == Material.METAL_LIKE && world.getGameRules().getBoolean(LookupStrings3.strings[0x13d6 & 0x74a]))
		{
			// i is 0, 1 or 2. A positive value climbs i steps, each one up and at most one cell
			// sideways in x and z. Zero instead samples three cells at this level.
			int i = rand.nextInt(3);
			if(i > 0)
			{
				BlockPos blockpos = pos;
				for (int j = 0; j < i; j++)
				{
					blockpos = blockpos.offset(rand.nextInt(3) - 1, 1, rand.nextInt(3) - 1);
					Block2 block = world.getBlockState(blockpos).getBlock();
					if (block.material == Material.EMPTY)
					{
						if (this.hasSpreadTarget(world, blockpos))
						{
							world.setBlockState(blockpos, CoreRegistry.SPREAD_TARGET.getDefaultState());
							return;
						}
					}
					else if (block.material.canPlaceSolid())
					{
						// A material that allows solid placement ends the climb without placing
						// anything.
						return;
					}
				}
			}
			else
			{
				for (int k = 0; k < 3; ++k)
				{
					BlockPos blockpos1 = pos.offset(rand.nextInt(3) - 1, 0, rand.nextInt(3) - 1);
					if (world.isReplaceable(blockpos1.up()) && this.isSpreadable(world, blockpos1))
					{
						// Placed above each sampled cell whose material is flammable and whose
						// upper cell is replaceable.
						world.setBlockState(blockpos1.up(), CoreRegistry.SPREAD_TARGET.getDefaultState());
					}
				}
			}
		}
	}
	
	protected StillFluidBlock(Material material)
	{
		super(material);
		setRandomTicks(false);
		
		// Only METAL_LIKE material gets random ticks.
		if (material == Material.METAL_LIKE)
		{
			setRandomTicks(true);
		}
	}
	
	private boolean isSpreadable(World world, BlockPos pos)
	{
		return world.getBlockState(pos).getBlock().getMaterial().isFlammable();
	}
}
