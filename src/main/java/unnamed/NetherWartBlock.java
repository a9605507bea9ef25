/*
 * Crop with GROWTH 0 to 3 that survives only on soulSand. Random ticks raise its growth by one
 * with a 1-in-10 chance, and when broken it drops netherWart items itself rather than through the
 * normal drop count.
 */
package unnamed;

import java.util.Random;

public class NetherWartBlock extends PressurePlateBlock
{
	public static final Preferences GROWTH = Preferences.create(KeyTableQ.strings[~0x3f80 & 0x207f], 0, 3);
	
	@Override
	public BlockState getStateFromMeta(final int meta)
	{
		return this.getDefaultState().withProperty(NetherWartBlock.GROWTH, Integer.valueOf(meta));
	}
	
	@Override
	public void dropBlockAsItemWithChance(final World world, final BlockPos pos, final BlockState vector, final float f, final int i)
	{
		if(!world.isRemote)
		{
			int j = 1;
			
			if(vector.getValue(NetherWartBlock.GROWTH).intValue() >= 3)
			{
				j = 2 + world.rand.nextInt(3);
				
				if(i > 0) j += world.rand.nextInt(i + 1);
			}
			
			for(int l = 0; l < j; ++l)
			{
				this.dropBlockAsItem(world, pos, new ItemStack(ItemRegistry.netherWart));
			}
		}
	}
	
	protected NetherWartBlock()
	{
		super(Material.WEB_LIKE, MapColor.RED_BROWN);
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(NetherWartBlock.GROWTH, Integer.valueOf(0)));
		this.setRandomTicks(true);
		final float f = 0.5F;
		// With f=0.5 the box spans the full block width and is a quarter block high.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.25F, 0.5F + f);
		this.setCreativeTab((CreativeTab) null);
	}
	
	@Override
	public int quantityDropped(final Random random)
	{
		return 0;
	}
	
	@Override
	public Block getItemDropped(final BlockState vector, final Random random, final int i)
	{
		return null;
	}
	
	@Override
	public int getExpDrop(final BlockState vector)
	{
		return vector.getValue(NetherWartBlock.GROWTH).intValue();
	}
	
	@Override
	public void updateTick(final World world, final BlockPos pos, BlockState vector, final Random random)
	{
		final int i = vector.getValue(NetherWartBlock.GROWTH).intValue();
		
		// Growth stops at 3, so the stored value never leaves the property's range.
		if(i < 3 && random.nextInt(10) == 0)
		{
			vector = vector.withProperty(NetherWartBlock.GROWTH, Integer.valueOf(i + 1));
			world.setBlockState(pos, vector, 2);
		}
		
		// The updated state is passed to the base tick, so it sees the new growth value.
		super.updateTick(world, pos, vector, random);
	}
	
	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, new NamedItem[]
		{
			NetherWartBlock.GROWTH
		});
	}
	
	@Override
	public boolean canSurvive(final World world, final BlockPos pos, final BlockState vector)
	{
		// Only the block directly below matters; light plays no part.
		return this.isSupportingBlock(world.getBlockState(pos.down()).getBlock());
	}
	
	@Override
	protected boolean isSupportingBlock(final Block2 preferences)
	{
		return preferences == CoreRegistry.soulSand;
	}
	
	@Override
	public Block getPickBlock(final World world, final BlockPos pos)
	{
		return ItemRegistry.netherWart;
	}
}
