/*
 * Implements a lever-like block whose state is an orientation plus a powered flag, packed into
 * meta as the orientation in the low three bits and powered as bit 8. Placement picks an
 * orientation whose attaching side is supported. Neighbour updates remove the block once support
 * is gone. Activation toggles power and notifies both its own position and the block it hangs on.
 * When powered it emits weak power 15 on every side, but strong power only toward its facing.
 */
package unnamed;

public class LeverBlock extends Block2 {
	public static final PropertyEnum<LeverOrientation> connection = PropertyEnum.create(KeyTableQ.strings[0x80], LeverOrientation.class);
	public static final PropertyBool powered = PropertyBool.create(StringTable2.strings[0xe3]);


	@Override
	public BoundingBox getCollisionBox(World worldIn, BlockPos pos, BlockState state)
	{
		// No collision box, so entities pass through.
		return null;
	}

	@Override
	public int getWeakPower(WorldView worldIn, BlockPos pos, BlockState state, Direction side)
	{
		return state.getValue(powered).booleanValue() ? 15 : 0;
	}

	@Override
	public BlockState getStateFromMeta(int meta)
	{
		// Inverse of getExpDrop. For example, meta 13 gives orientation fromMeta(5) with powered
		// true, because 13 & 8 is 8.
		return this.getDefaultState().withProperty(connection, LeverOrientation.fromMeta(meta & 7)).withProperty(powered, Boolean.valueOf((meta & 8) > 0));
	}

	@Override
	public void neighborChanged(World worldIn, BlockPos pos, BlockState state, Block2 neighborBlock)
	{
		// First drops the lever if no direction can hold it at all, then drops it if the side it
		// is attached to no longer can. checkAndUpdate's false result prevents a second drop.
		if(this.checkAndUpdate(worldIn, pos, state))
		{
			if(!this.canConnectTo(worldIn, pos, state.getValue(connection).getFacing().getOpposite()))
			{
				this.dropBlock(worldIn, pos, state, 0);
				worldIn.setAir(pos);
			}
		}
	}

	@Override
	public int getStrongPower(WorldView worldIn, BlockPos pos, BlockState state, Direction side)
	{
		// Strong power goes only out of the side equal to the orientation's facing.
		return !state.getValue(powered).booleanValue() ? 0 : state.getValue(connection).getFacing() == side ? 15 : 0;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	private boolean checkAndUpdate(World worldIn, BlockPos pos, BlockState state)
	{
		if(canReceivePower(worldIn, pos))
		{
			return true;
		}
		else
		{
			this.dropBlock(worldIn, pos, state, 0);
			worldIn.setAir(pos);
			return false;
		}
	}

	@Override
	public boolean isTopSolid()
	{
		return false;
	}

	/**
	 * Sets the block's bounds from its connection state.
	 */
	@Override
	public void setBlockBoundsBasedOnState(WorldView worldIn, BlockPos pos)
	{
		// f = 0.1875 is the half-width (3/16). Wall orientations give a 0.375-deep box that is
		// 0.375 wide, from y 0.2 to 0.8. The remaining cases widen the half-width to 0.25.
		float f = 0.1875F;
		switch (worldIn.getBlockState(pos).getValue(connection))
		{
		case WEST:
			this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
			break;
		case EAST:
			this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
			break;
		case NORTH:
			this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
			break;
		case SOUTH:
			this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
			break;
		case NONE:
		case NONE_ALT:
			f = 0.25F;
			this.setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, 0.6F, 0.5F + f);
			break;
		case UP:
		case UP_ALT:
			f = 0.25F;
			this.setBlockBounds(0.5F - f, 0.4F, 0.5F - f, 0.5F + f, 1.0F, 0.5F + f);
			break;
		}

	}

	public static int getFacingIndex(Direction facing)
	{
		// Fixed index for each of the six directions (for example EAST gives 1). Any other value
		// gives -1.
		switch (facing)
		{
		case DOWN:
			return 0;
		case UP:
			return 5;
		case NORTH:
			return 4;
		case SOUTH:
			return 3;
		case WEST:
			return 2;
		case EAST:
			return 1;
		default:
			return -1;
		}
	}


	@Override
	public boolean isFlammable()
	{
		return true;
	}


	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, connection, powered);
	}


	@Override
	public int getExpDrop(BlockState state)
	{
		// Packs the state as getStateFromMeta expects: orientation meta OR 8 when powered.
		int i = 0;
		i |= state.getValue(connection).getMeta();

		if (state.getValue(powered).booleanValue())
		{
			i |= 8;
		}

		return i;
	}

	@Override
	public void onBlockAdded(World worldIn, BlockPos pos, BlockState state)
	{
		// A lever placed already powered tells its neighbours and its supporting block straight
		// away, as a toggle would.
		if (state.getValue(powered).booleanValue())
		{
			worldIn.notifyNeighbors(pos, this);
			worldIn.notifyNeighbors(pos.offset(state.getValue(connection).getFacing().getOpposite()), this);
		}

		super.onBlockAdded(worldIn, pos, state);
	}

	protected LeverBlock()
	{
		super(Material.ROCK_PASSABLE);
		// Defaults to SOUTH and unpowered. This orientation is also what getStateForPlacement
		// returns when no support is found.
		this.setDefaultState(this.stateContainer.getDefaultState().withProperty(connection, LeverOrientation.SOUTH).withProperty(powered, Boolean.valueOf(false)));
		this.setCreativeTab(CreativeTab.FIRE_CATEGORY);
	}


	@Override
	public boolean isSideSupported(World worldIn, BlockPos pos, Direction side)
	{
		return canConnectTo(worldIn, pos, side.getOpposite());
	}


	@Override
	public boolean canReceivePower(World worldIn, BlockPos pos)
	{
		Direction[] adirection = Direction.values();
		int i = adirection.length;
		int j = 0x0;

		// Returns true at the first direction that passes canConnectTo, and false only after all
		// of Direction.values() fail.
		while (true)
		{
			if (j >= i)
			{
				return false;
			}

			Direction direction = adirection[j];

			if (canConnectTo(worldIn, pos, direction))
			{
				break;
			}

			++j;
		}

		return true;
	}

	protected static boolean canConnectTo(World worldIn, BlockPos pos, Direction side)
	        {
		return ButtonBlock.canAttachTo(worldIn, pos, side);

	}

	/**
	 * Called by ItemBlocks just before a block is actually set in the world, to allow for adjustments to the
	 * IBlockstate
	 */
	@Override
	public BlockState getStateForPlacement(World worldIn, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer)
	{
		BlockState iblockstate = this.getDefaultState().withProperty(powered, Boolean.valueOf(false));

		// The clicked face is tried first. Next come the horizontal directions other than that
		// face, in FacingUtils.HORIZONTALS order. UP comes last and needs the check below.
		if (canConnectTo(worldIn, pos, facing.getOpposite()))
		{
			return iblockstate.withProperty(connection, LeverOrientation.of(facing, placer.getHorizontalFacing()));
		}
		else
		{
			for (Object o : FacingUtils.HORIZONTALS)
			{
				Direction enumfacing1 = (Direction)o;

				if (enumfacing1 != facing && canConnectTo(worldIn, pos, enumfacing1.getOpposite()))
				{
					return iblockstate.withProperty(connection, LeverOrientation.of(enumfacing1, placer.getHorizontalFacing()));
				}
			}

			if (World.hasSolidBelow(worldIn, pos.down()))
			{
				return iblockstate.withProperty(connection, LeverOrientation.of(Direction.UP, placer.getHorizontalFacing()));
			}
			else
			{
				return iblockstate;
			}
		}
	}


	@Override
	public boolean onBlockActivated(World worldIn, BlockPos pos, BlockState state, PlayerEntity playerIn, Direction side, float hitX, float hitY, float hitZ)
	{
		// Client calls report success without changing anything; the state change happens only on
		// the server.
		if (worldIn.isRemote)
		{
			return true;
		}
		else
		{
			// Writes the toggled state, then plays a sound whose pitch is 0.6 when turned on and
			// 0.5 when turned off. Notifying the attached block as well lets blocks next to it see
			// the strong power change.
			state = state.cycleProperty(powered);
			worldIn.setBlockState(pos, state, 3);
			worldIn.playSoundEffect(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, KeyTableR.strings[0x49], 0.3F, state.getValue(powered).booleanValue() ? 0.6F: 0.5F);
			worldIn.notifyNeighbors(pos, this);
			worldIn.notifyNeighbors(pos.offset(state.getValue(connection).getFacing().getOpposite()), this);
			return true;
		}
	}
}
