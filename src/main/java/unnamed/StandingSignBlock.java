/*
 * A sign block with a LAYERS property bounded 0 to 15 that maps one-to-one onto metadata. It drops
 * and removes itself when the block below lacks a primary material.
 */
package unnamed;

public class StandingSignBlock extends SignBlock
{
	public static final Preferences LAYERS = Preferences.create(KeyTableR.strings[0x2ed & 0x42ed], 0, 15);
	
	public StandingSignBlock()
	{
		super();
		setDefaultState(stateContainer.getDefaultState().withProperty(LAYERS, 0));
	}
	
	@Override
	public void onNeighborChanged(World world, BlockPos pos, BlockState state, Block2 fromBlock)
	{
		// super still runs after removal and receives the old state.
		if(!world.getBlockState(pos.down()).getBlock().getMaterial().isPrimary())
		{
			dropBlockAsItem(world, pos, state, 0);
			world.setBlockToAir(pos);
		}
		super.onNeighborChanged(world, pos, state, fromBlock);
	}
	
	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, LAYERS);
	}
	
	@Override
	public BlockState getStateFromMeta(int meta)
	{
		return getDefaultState().withProperty(LAYERS, meta);
	}
	
	@Override
	public int getMetaFromState(BlockState state)
	{
		return state.getValue(LAYERS);
	}
}
