/*
 * Trapdoor-like block whose state holds a horizontal FACING, an OPEN flag and a top or bottom
 * HALF, packed into four bits by getExpDrop and unpacked by getStateFromMeta. Its shape is one
 * shared set of block bounds. updateBounds therefore rebuilds them from the state at a position
 * before ray tracing, selection and collision defer to the superclass. On the server, neighbor
 * updates remove it when the block behind it cannot hold it, and otherwise let redstone power set
 * OPEN. Clicking toggles OPEN unless the material is WATER_LIKE.
 */
package unnamed;

public class TrapDoor extends Block2
{
	public static final PropertyDirection FACING = PropertyDirection.create(Strings3.strings[~0x557B & 145], FacingUtils.HORIZONTAL);
	public static final PropertyBool OPEN = PropertyBool.create(StringTable5.strings[481 & 5867]);
	public static final PropertyEnum<HalfType> HALF = PropertyEnum.<HalfType>create(StringTable5.strings[29436 & 486], HalfType.class);

	public void updateBoundingBox(BlockState p1)
	{
		// When the state belongs to another block, the bounds stay as they were.
		if(p1.getBlock() == this)
		{
			boolean top = p1.getValue(HALF) == HalfType.TOP;
			Boolean open = p1.getValue(OPEN).booleanValue();
			Direction facing = p1.getValue(TrapDoor.FACING);

			// Closed, the panel is a 3/16 slab at the top or bottom. Open, it becomes a
			// full-height 3/16 wall on the attached side, e.g. NORTH attaches southward and spans
			// z 0.8125 to 1.
			if(top) this.setBlockBounds(0, 0.8125F, 0, 1, 1, 1);
			else this.setBlockBounds(0, 0, 0, 1, 0.1875F, 1);

			if(open)
			{
				if(facing == Direction.NORTH) this.setBlockBounds(0, 0, 0.8125F, 1, 1, 1);
				if(facing == Direction.SOUTH) this.setBlockBounds(0, 0, 0, 1, 1, 0.1875F);
				if(facing == Direction.WEST) this.setBlockBounds(0.8125F, 0, 0, 1, 1, 1);
				if(facing == Direction.EAST) this.setBlockBounds(0, 0, 0, 0.1875F, 1, 1);
			}
		}
	}

	@Override
	public int getExpDrop(BlockState state)
	{
		int i = 0;
		// Bits 0-1 hold facing, bit 2 OPEN and bit 3 the top half; an open top EAST trapdoor gives
		// 3|4|8 = 15.
		i = i | getFacingIndex(state.getValue(FACING));

		if(state.getValue(OPEN).booleanValue()) i |= 4;
		if(state.getValue(HALF) == HalfType.TOP) i |= 8;

		return i;
	}

	@Override
	public boolean isTopSolid()
	{
		return false;
	}

	@Override
	public void neighborChanged(World world, BlockPos pos, BlockState state, Block2 neighborBlock)
	{
		if(!world.isRemote)
		{
			// The supporting block lies opposite FACING; if it fails canAttachTo, the trapdoor is
			// cleared and then dropped.
			if(!canAttachTo(world.getBlockState(pos.offset(state.getValue(FACING).getOpposite())).getBlock()))
			{
				world.setBlockToAir(pos);
				this.dropBlockAsItem(world, pos, state, 0);
			}
			else
			{
				boolean flag = world.isBlockPowered(pos);

				// Power always opens it. Without power, OPEN changes only when the changed
				// neighbour's isFlammable is true, so otherwise a hand-opened trapdoor stays open.
				if(flag || neighborBlock.isFlammable())
				{
					if(state.getValue(OPEN).booleanValue() != flag)
					{
						// Writes only on a real change, playing event 1003 when opening and 1006
						// when closing.
						world.setBlockState(pos, state.withProperty(OPEN, Boolean.valueOf(flag)), 2);
						world.playEvent((PlayerEntity)null, flag ? 1003 : 1006, pos, 0);
					}
				}
			}
		}
	}

	@Override
	public BlockTarget rayTrace(World world, BlockPos pos, Vector3d start, Vector3d end)
	{
		this.updateBounds((WorldView)world, pos);
		return super.rayTrace(world, pos, start, end);
	}

	@Override
	public void randomTick()
	{
		// Sets the shared bounds to a centred 3/16 slab whatever the state; the next updateBounds
		// call overwrites it.
		this.setBlockBounds(0.0F, 0.40625F, 0.0F, 1.0F, 0.59375F, 1.0F);
	}

	@Override
	public void updateBounds(WorldView world, BlockPos pos)
	{
		this.updateBoundingBox(world.getBlockState(pos));
	}


	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ)
	{
		// WATER_LIKE trapdoors report the click as handled without toggling.
		if(this.material == Material.WATER_LIKE)
		{
			return true;
		}
		else
		{
			BlockState iblockstate = state.cycleProperty(OPEN);
			world.setBlockState(pos, iblockstate, 2);
			world.playEvent(player, iblockstate.getValue(OPEN).booleanValue() ? 1003 : 1006, pos, 0);
			return true;
		}
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public RenderPass getMaterialMapColor()
	{
		return RenderPass.CUTOUT;
	}

	protected static int getFacingIndex(Direction facing)
	{
		switch(facing)
		{
		case NORTH:
			return 0;
		case SOUTH:
			return 1;
		case WEST:
			return 2;
		default:
			// EAST, and any other value including vertical ones, maps to 3.
			return 3;
		}
	}
	
	@Override
	public BoundingBox getSelectedBoundingBox(World p1, BlockPos p2)
	{
		this.updateBounds((WorldView)p1, p2);
		return super.getSelectedBoundingBox(p1, p2);
	}

	@Override
	public BlockState getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer)
	{
		BlockState iblockstate = this.getDefaultState();

		// A vertical clicked face keeps the default NORTH, closed, bottom state. Otherwise the
		// trapdoor faces the clicked side and goes in the top half when hitY exceeds 0.5.
		if(facing.getAxis().isHorizontal())
		{
			iblockstate = iblockstate.withProperty(FACING, facing).withProperty(OPEN, Boolean.valueOf(false));
			iblockstate = iblockstate.withProperty(HALF, hitY > 0.5F ? HalfType.TOP : HalfType.BOTTOM);
		}

		return iblockstate;
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, FACING, OPEN, HALF);
	}

	private static boolean canAttachTo(Block2 block)
	{
		// && binds first, so the condition reads: a blocking material with a solid top, or
		// glowstone, a double-height block or a stair.
		return block.material.isBlocking() && block.isTopSolid() || block == CoreRegistry.GLOWSTONE || block instanceof AbstractDoubleHeightBlock || block instanceof StairBlock;
	}

	@Override
	public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side)
	{
		return !side.getAxis().isVertical() && canAttachTo(world.getBlockState(pos.offset(side.getOpposite())).getBlock());
	}

	protected static Direction getFacingFromMeta(int meta)
	{
		switch(meta & 3)
		{
		case 0:
			return Direction.NORTH;
		case 1:
			return Direction.SOUTH;
		case 2:
			return Direction.WEST;
		default:
			return Direction.EAST;
		}
	}

	@Override
	public BlockState getStateFromMeta(int meta)
	{
		return this.getDefaultState().withProperty(FACING, getFacingFromMeta(meta)).withProperty(OPEN, Boolean.valueOf((meta & 4) != 0)).withProperty(HALF, (meta & 8) == 0 ? HalfType.BOTTOM : HalfType.TOP);
	}

	@Override
	public boolean isPassable(WorldView world, BlockPos pos)
	{
		// True exactly when the trapdoor is closed.
		return !world.getBlockState(pos).getValue(OPEN).booleanValue();
	}

	protected TrapDoor(Material materialIn)
	{
		super(materialIn);
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(OPEN, Boolean.valueOf(false)).withProperty(HALF, HalfType.BOTTOM));
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		this.setCategory(CreativeTab.FIRE_CATEGORY);
	}

	@Override
    public BoundingBox getCollisionBoundingBox(World p1, BlockPos p2, BlockState p3)
    {
		this.updateBounds((WorldView)p1, p2);
		return super.getCollisionBoundingBox(p1, p2, p3);
	}
}
