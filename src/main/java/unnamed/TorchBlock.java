/*
 * Torch-like block that either hangs on a solid side block or stands on a supporting block below.
 * Its direction is kept in FACING, which ConnectableFilter limits to every value but DOWN.
 * Placement picks a supported direction. onBlockAdded and neighborChanged recheck support through
 * checkSurvival and breakIfUnsupported, dropping the item and clearing the cell on failure. Facing
 * also maps to and from a small integer, and it decides the ray-trace bounds and where particles
 * appear.
 */
package unnamed;

import java.util.Random;

public class TorchBlock extends Block2
{
	public static final PropertyDirection FACING = PropertyDirection.create(Strings3.strings[0x50a7 & ~0x5d37], new ConnectableFilter());

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, FACING);
	}

	/**
	 * Returns true whenever checkSurvival fails, even if it removed nothing because another block
	 * now occupies p2. It also returns true when the block behind the facing lacks support: a
	 * solid block for a side mount, hasSupport for UP.
	 */
	protected boolean breakIfUnsupported(World p1, BlockPos p2, BlockState p3)
	{
		if(!checkSurvival(p1, p2, p3)) return true;
		Direction facing = p3.getValue(FACING);
		Axis axis = facing.getAxis();
		
		Direction opposite = facing.getOpposite();
		boolean unsupported = false;
		
		if(axis.isHorizontal())
		{
			if(!p1.isSolid(p2.offset(opposite), true)) unsupported = true;
		}
		else
		{
			if(axis.isVertical() && !hasSupport(p1, p2.offset(opposite))) unsupported = true;
		}
		
		if(unsupported)
		{
			dropBlockAsItem(p1, p2, p3, 0);
			p1.setBlockToAir(p2);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Tests the block opposite the facing. For EAST that is the block to the west, which must be
	 * solid; for UP it is the block below, which must pass hasSupport. DOWN always fails.
	 */
	private boolean canSurviveOn(World p1, BlockPos p2, Direction p3)
	{
		BlockPos pos = p2.offset(p3.getOpposite());
		return p3.getAxis().isHorizontal() && p1.isSolid(pos, true) || p3.equals(Direction.UP) && hasSupport(p1, pos);
	}
	
	@Override
	public BlockState getStateForPlacement(World p1, BlockPos p2, Direction p3, float p4, float p5, float p6, int p7, AbstractLivingEntity p8)
	{
		if(canSurviveOn(p1, p2, p3)) return getDefaultState().withProperty(FACING, p3);
		else
		{
			// Otherwise takes the first FacingUtils.HORIZONTAL entry with a solid block behind it.
			// If none fits, the default UP is returned unchecked, and checkSurvival in
			// onBlockAdded drops it if unsupported.
			for(Object o : FacingUtils.HORIZONTAL)
			{
				Direction facing = (Direction)o;
				if(p1.isSolid(p2.offset(facing.getOpposite()), true)) return getDefaultState().withProperty(FACING, facing);
			}
		}
		
		return getDefaultState();
	}
	
	@Override
	public int getExpDrop(BlockState p1)
	{
		// Packs facing into the numbers getStateFromMeta reads: EAST 1, WEST 2, SOUTH 3, NORTH 4,
		// UP 5. p starts at 0, so each OR simply sets that value.
		int p = 0;
		switch(p1.getValue(FACING))
		{
		case EAST:
			p |= 1;
			break;
		case WEST:
			p |= 2;
			break;
		case SOUTH:
			p |= 3;
			break;
		case NORTH:
			p |= 4;
			break;
		default:
			p |= 5;
			break;
		}
		
		return p;
	}
	
	@Override
	public void onBlockAdded(World p1, BlockPos p2, BlockState facing)
	{
		checkSurvival(p1, p2, facing);
	}
	
	@Override
	public BlockState getStateFromMeta(int p1)
	{
		BlockState base = getDefaultState();
		
		switch(p1)
		{
		case 1:
			return base.withProperty(FACING, Direction.EAST);
		case 2:
			return base.withProperty(FACING, Direction.WEST);
		case 3:
			return base.withProperty(FACING, Direction.SOUTH);
		case 4:
			return base.withProperty(FACING, Direction.NORTH);
		}
		
		// Any value outside 1 to 4, including 0 and 5, decodes to UP.
		return base.withProperty(FACING, Direction.UP);
	}
	
	@Override
	public boolean canPlaceAt(World p1, BlockPos p2)
	{
		for(Direction facing : FACING.getAllowedValues())
		{
			if(this.canSurviveOn(p1, p2, facing)) return true;
		}
		
		return false;
	}

	@Override
	public boolean isTopSolid()
	{
		return false;
	}
	
	@Override
	public BlockTarget rayTrace(World p1, BlockPos p2, Vector3d p3, Vector3d p4)
	{
		Direction facing = p1.getBlockState(p2).getValue(FACING);
		// Bounds live on the shared block instance and are set just before super.rayTrace reads
		// them. A side torch is 0.3 deep against its support, e.g. EAST spans x 0 to 0.3 and z
		// 0.35 to 0.65. An upright torch is a 0.2-wide post 0.6 high.
		float p = 0.15F;
		if(facing == Direction.EAST) this.setBlockBounds(0, 0.2F, 0.5F - p, p * 2, 0.8F, 0.5F + p);
		else if(facing == Direction.WEST) this.setBlockBounds(1.0F - p * 2, 0.2F, 0.5F - p, 1, 0.8F, 0.5F + p);
		else if(facing == Direction.SOUTH) this.setBlockBounds(0.5F - p, 0.2F, 0, 0.5F + p, 0.8F, p * 2);
		else if(facing == Direction.NORTH) this.setBlockBounds(0.5F - p, 0.2F, 1.0F - p * 2, 0.5F + p, 0.8F, 1);
		else
		{
			float p2_ = 0.1f;
			this.setBlockBounds(0.5F - p2_, 0, 0.5F - p2_, 0.5F + p2_, 0.6F, 0.5F + p2_);
		}
		
		return super.rayTrace(p1, p2, p3, p4);
	}

	@Override
	public BoundingBox getCollisionBoundingBox(World p1, BlockPos p2, BlockState p3)
	{
		return null;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	protected boolean checkSurvival(World p1, BlockPos p2, BlockState p3)
	{
		if(p3.getBlock() == this && this.canSurviveOn(p1, p2, p3.getValue(FACING))) return true;
		
		if(p1.getBlockState(p2).getBlock() == this)
		{
			this.dropBlockAsItem(p1, p2, p3, 0);
			p1.setBlockToAir(p2);
		}
		
		return false;
	}
	
	protected TorchBlock()
	{
		super(Material.ROCK_PASSABLE);
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.UP));		
		
		this.setRandomTicks(true);
		this.setCategory(CreativeTab.WATER_CATEGORY);
	}

	private boolean hasSupport(World p1, BlockPos p2)
	{
		// Besides solid blocks, fences, glass, stained glass and cobblestone walls can hold an
		// upright torch.
		if(World.isSolidAt(p1, p2)) return true;
		
		Block2 b = p1.getBlockState(p2).getBlock();
		return b instanceof ConnectingFenceBlock || b == CoreRegistry.GLASS || b == CoreRegistry.COBBLESTONE_WALL || b == CoreRegistry.STAINED_GLASS;
	}
	
	@Override
	public void randomDisplayTick(World p1, BlockPos p2, BlockState p3, Random p4)
	{
		Direction facing = p3.getValue(FACING);
		double x0 = p2.getX() + 0.5;
		double y0 = p2.getY() + 0.7;
		double z0 = p2.getZ() + 0.5;
		double spread = 0.22;
		double xzSpread = 0.27;
		
		// Side torches shift particles 0.27 toward the support and raise them to 0.92. Facing
		// EAST, WEST has x offset -1, so x lands 0.23 into the cell.
		if(facing.getAxis().isHorizontal())
		{
			Direction opposite = facing.getOpposite();
			p1.spawnParticle(ParticleType.SMOKE, x0 + xzSpread * opposite.getXOffset(), y0 + spread, z0 + xzSpread * opposite.getZOffset(), 0.0, 0.0, 0.0, new int[0]);
			p1.spawnParticle(ParticleType.FLAME, x0 + xzSpread * opposite.getXOffset(), y0 + spread, z0 + xzSpread * opposite.getZOffset(), 0.0, 0.0, 0.0, new int[0]);
		}
		else
		{
			p1.spawnParticle(ParticleType.SMOKE, x0, y0, z0, 0.0, 0.0, 0.0, new int[0]);
			p1.spawnParticle(ParticleType.FLAME, x0, y0, z0, 0.0, 0.0, 0.0, new int[0]);
		}
	}
	
	@Override
	public void neighborChanged(World p1, BlockPos p2, BlockState p3, Block2 p4)
	{
		this.breakIfUnsupported(p1, p2, p3);
	}
	
	@Override
	public RenderPass getMaterialMapColor()
	{
		return RenderPass.CUTOUT;
	}
}
