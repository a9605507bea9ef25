/*
 * Small plant that can stand on mycelium, on podzol, or on any full block where light is below 13.
 * Random ticks spread copies nearby until five already stand in range. As a FeaturePlacer, it
 * always accepts placement, succeeds 40% of the time, and its place call tries to replace the
 * block with a tree.
 */
package unnamed;

import java.util.Random;

public class MushroomBlock extends PressurePlateBlock implements FeaturePlacer
{
	@Override
	public boolean canPlaceBlockAt(final World world, final BlockPos pos)
	{
		// Both the base placement check and the survival rule below must pass for the default
		// state.
		return super.canPlaceBlockAt(world, pos) && this.canSurvive(world, pos, this.getDefaultState());
	}
	
	@Override
	public void place(final World world, final Random random, final BlockPos pos, final BlockState vector)
	{
		this.growTree(world, pos, vector, random);
	}
	
	@Override
	public boolean canPlace(final World world, final BlockPos pos, final BlockState vector, final boolean isClient)
	{
		return true;
	}
	
	protected MushroomBlock()
	{
		final float f = 0.2F;
		// With f=0.2 the box spans 0.3 to 0.7 across and is 0.4 high.
		this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 2.0F, 0.5F + f);
		this.setRandomTicks(true);
	}
	
	/**
	 * The block is cleared first so the generator can build at pos. A tree is chosen only when
	 * this is one of the two sapling entries. If there is no generator, or generation fails, the
	 * original state is restored with flag 3 and false is returned.
	 */
	public boolean growTree(final World world, final BlockPos pos, final BlockState vector, final Random random)
	{
		world.setBlockToAir(pos);
		Feature maplegenerator = null;
		
		if(this == CoreRegistry.SAPLING_OAK)
		{
			maplegenerator = new TreeFeature(CoreRegistry.OAK_LOG);
		}
		else if(this == CoreRegistry.SAPLING_BIRCH)
		{
			maplegenerator = new TreeFeature(CoreRegistry.BIRCH_LOG);
		}
		
		if(maplegenerator == null || !maplegenerator.generate(world, random, pos))
		{
			world.setBlockState(pos, vector, 3);
			return false;
		}
		else return true;
	}
	
	@Override
	public boolean canSurvive(final World world, final BlockPos pos, final BlockState vector)
	{
		// Positions outside y 0 to 255 never survive.
		if(pos.getY() >= 0 && pos.getY() < 256)
		{
			final BlockState vector1 = world.getBlockState(pos.down());
			// Mycelium and podzol always support it. Any full block also does, but only where light
			// is below 13.
			return vector1.getBlock() == CoreRegistry.MYCELIUM || vector1.getBlock() == CoreRegistry.DIRT && vector1.getValue(TypedBlock.type) == DirtType.PODZOL || world.getLight(pos) < 13 && this.isSupportingBlock(vector1.getBlock());
		}
		else return false;
	}
	
	@Override
	protected boolean isSupportingBlock(final Block2 preferences)
	{
		return preferences.isFullBlockFlag();
	}
	
	@Override
	public void updateTick(final World world, BlockPos pos, final BlockState vector, final Random random)
	{
		// Spreading runs on 1 in 25 ticks. The 9x3x9 box includes this block, so the fifth match
		// found, this one included, stops it.
		if(random.nextInt(25) == 0)
		{
			int i = 5;
			
			for(final BlockPos pos1 : BlockPos.getAllInBoxMutable(pos.offset(-4, -1, -4), pos.offset(4, 1, 4)))
			{
				if(world.getBlockState(pos1).getBlock() == this) if(--i <= 0) return;
			}
			
			// Each axis moves -1, 0 or 1; y uses the difference of two coin flips, so 0 is twice
			// as likely as -1 or 1.
			BlockPos pos2 = pos.offset(random.nextInt(3) - 1, random.nextInt(2) - random.nextInt(2), random.nextInt(3) - 1);
			
			// Four steps of a random walk. pos advances only onto valid spots, and each new
			// candidate is drawn from the latest pos.
			for(int j = 0; j < 4; ++j)
			{
				if(world.isReplaceable(pos2) && this.canSurvive(world, pos2, this.getDefaultState())) pos = pos2;
				
				pos2 = pos.offset(random.nextInt(3) - 1, random.nextInt(2) - random.nextInt(2), random.nextInt(3) - 1);
			}
			
			// The last candidate is placed only if it is valid too, with flag 2.
			if(world.isReplaceable(pos2) && this.canSurvive(world, pos2, this.getDefaultState())) world.setBlockState(pos2, this.getDefaultState(), 2);
		}
	}
	
	@Override
	public boolean tryPlace(final World world, final Random random, final BlockPos pos, final BlockState vector)
	{
		// Succeeds on 40% of calls.
		return random.nextFloat() < 0.4;
	}
}
