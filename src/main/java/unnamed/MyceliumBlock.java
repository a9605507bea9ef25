/*
 * Block with a SNOWY property computed from the block above. Server-side random ticks turn it back
 * into plain dirt in the dark under a light-blocking block, and otherwise spread it onto nearby
 * plain dirt. It drops what plain dirt drops and shows snow-shovel particles.
 */
package unnamed;

import java.util.Random;

public class MyceliumBlock extends Block2
{
	public static final PropertyBool SNOWY = PropertyBool.create(KeyTableQ.strings[~0x3cd5 & 0x36e]);
	
	@Override
	public Block getItemDropped(final BlockState vector, final Random random, final int i)
	{
		// Delegates to plain dirt's drop rule, so this block and plain dirt always drop the same
		// thing.
		return CoreRegistry.DIRT.getItemDropped(CoreRegistry.DIRT.getDefaultState().withProperty(TypedBlock.type, DirtType.DIRT), random, i);
	}
	
	@Override
	public void updateTick(final World world, final BlockPos pos, final BlockState vector, final Random random)
	{
		// The else below binds to the inner if, so both branches run only on the server. Reverting
		// needs light above under 4 and a light value flag above 2 on the block above.
		if(!world.isRemote) if(world.getLightLevel(pos.up()) < 4 && world.getBlockState(pos.up()).getBlock().getLightValueFlag() > 2) world.setState(pos, CoreRegistry.DIRT.getDefaultState().withProperty(TypedBlock.type, DirtType.DIRT));
		else
		{
			// Spreading needs light 9 or more above and makes four tries, at x and z from -1 to 1
			// and y from -3 to 1.
			if(world.getLightLevel(pos.up()) >= 9) for(int i = 0; i < 4; ++i)
			{
				final BlockPos pos1 = pos.offset(random.nextInt(3) - 1, random.nextInt(5) - 3, random.nextInt(3) - 1);
				BlockState vector2 = world.getBlockState(pos1);
				final Block2 block1 = world.getBlockState(pos1.up()).getBlock();
				
				// The target must be plain DIRT, with light 4 or more above it and a light value
				// flag of 2 or less on the block above.
				if(vector2.getBlock() == CoreRegistry.DIRT && vector2.getValue(TypedBlock.type) == DirtType.DIRT && world.getLightLevel(pos1.up()) >= 4 && block1.getLightValueFlag() <= 2) world.setState(pos1, this.getDefaultState());
			}
		}
	}
	
	@Override
	public int getExpDrop(final BlockState vector)
	{
		return 0;
	}
	
	@Override
	public BlockState getActualState(final BlockState vector, final WorldView worldView, final BlockPos pos)
	{
		final Block2 block = worldView.getBlockState(pos.up()).getBlock();
		// SNOWY is derived on read from the block above, so the stored default stays FALSE.
		return vector.withProperty(MyceliumBlock.SNOWY, Boolean.valueOf(block == CoreRegistry.SNOW_LAYER || block == CoreRegistry.SNOW));
	}
	
	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, new NamedItem[]
		{
			MyceliumBlock.SNOWY
		});
	}
	
	protected MyceliumBlock()
	{
		super(Material.BRIGHT, MapColor.VIOLET);
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(MyceliumBlock.SNOWY, Boolean.FALSE));
		this.setRandomTicks(true);
		this.setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
	
	@Override
	public void randomDisplayTick(final World world, final BlockPos pos, final BlockState vector, final Random random)
	{
		super.randomDisplayTick(world, pos, vector, random);
		
		if(random.nextInt(10) == 0)
		{
			// One in ten display ticks shows a particle at a random point 1.1 above the base.
			world.spawnParticle(ParticleType.SNOW_SHOVEL, pos.getX() + random.nextFloat(), pos.getY() + 1.1F, pos.getZ() + random.nextFloat(), 0D, 0D, 0D, new int[0]);
		}
	}
}
