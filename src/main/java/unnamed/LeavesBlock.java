/*
 * Block of material LEAF whose LEAF_TYPE is set from the clicked face on placement; its random
 * tick marks nearby ROCK_DARK blocks for a decay check.
 */
package unnamed;

public abstract class LeavesBlock extends BaseTypedBlock
{
	public static final PropertyEnum<LogAxis> LEAF_TYPE = PropertyEnum.create(StringTable5.strings[0x367 & 0x60c7], LogAxis.class);
	
	@Override
	public void randomTick(final World world, final BlockPos pos, final BlockState vector)
	{
		int i = 4;
		final int j = i + 1;
		
		// Requires a loaded cube of radius 5, one wider than the radius-4 scan, so every read
		// stays in loaded space.
		if(world.isAreaLoaded(pos.offset(-j, -j, -j), pos.offset(j, j, j)))
		{
			for(final BlockPos pos1 : BlockPos.getAllInBox(pos.offset(-i, -i, -i), pos.offset(i, i, i)))
			{
				final BlockState vector1 = world.getBlockState(pos1);
				
				// Only blocks whose checkDecay is still false are rewritten, with update flag 4,
				// which avoids redundant writes.
				if(vector1.getBlock().getMaterial() == Material.ROCK_DARK && !vector1.getValue(AbstractLeavesBlock.checkDecay).booleanValue()) world.setBlockState(pos1, vector1.withProperty(AbstractLeavesBlock.checkDecay, Boolean.TRUE), 4);
			}
		}
	}
	
	public LeavesBlock()
	{
		super(Material.LEAF);
		
		this.setCreativeTab(CreativeTab.VOID_CATEGORY);
		this.setHardness(2f);
		this.setStepSound(woodSound);
	}
	
	@Override
	public BlockState onBlockPlaced(final World world, final BlockPos pos, final Direction side, final float hitX, final float hitY, final float hitZ,
		final int meta, final AbstractLivingEntity entity)
	{
		// The face's index is converted directly into a LogAxis value.
		return super.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, entity).withProperty(LeavesBlock.LEAF_TYPE, LogAxis.fromIndex(side
			.getIndex()));
	}
}
