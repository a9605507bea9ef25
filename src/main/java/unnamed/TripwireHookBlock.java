/*
 * Models a wall-mounted hook that pairs with a second hook facing it along a straight line of wire
 * blocks, and gives out redstone power while any armed wire between them is powered. Placement,
 * scheduled and random ticks, and breaking all funnel into updateConnections. It scans up to 41
 * blocks along FACING and derives new ATTACHED and POWERED flags. It writes them to both hooks,
 * notifies neighbours, plays transition sounds and rewrites the wires in between. FACING, POWERED
 * and ATTACHED are packed into 4 metadata bits, while SUPPORTED is derived on lookup from the
 * block below.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.Iterator;
import java.util.Random;

public class TripwireHookBlock extends Block2
{
	public static final PropertyDirection FACING = PropertyDirection.create(KeyTableQ.strings[0xbc2 & 0x54a8], FacingUtils.HORIZONTALS);
	public static final PropertyBool POWERED = PropertyBool.create(StringTable2.strings[0xaf7 & ~2836]);
	public static final PropertyBool ATTACHED = PropertyBool.create(ConstantStrings.strings[0x16b & 3279]);
	public static final PropertyBool SUPPORTED = PropertyBool.create(StringTable5.strings[0xbdf & 6139]);

	public TripwireHookBlock()
	{
		super(Material.ROCK_PASSABLE);
		setDefaultState(stateContainer.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(POWERED, false).withProperty(ATTACHED, false).withProperty(SUPPORTED, false));
		setCreativeTab(CreativeTab.FIRE_CATEGORY);
		setRandomTicks(true);
	}

	@Override
	public BoundingBox getCollisionBoundingBox(World world, BlockPos blockPos, BlockState state)
	{
		// Returning no box makes the hook non-colliding.
		return null;
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public boolean isFlammable()
	{
		return true;
	}

	@Override
	public boolean canPlaceBlockOnSide(World world, BlockPos blockPos, Direction side)
	{
		// Only horizontal sides are allowed, and the supporting block lies opposite the clicked
		// side: clicking the EAST face of a wall checks the block to the west of the new hook's
		// position.
		return side.getAxis().isHorizontal() && world.getBlockState(blockPos.offset(side.getOpposite())).getBlock().isFullyOpaque();
	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos blockPos)
	{
		// Succeeds if any horizontal neighbour is fully opaque, regardless of which way the hook
		// will face; neighborChanged adds the facing-specific test afterwards.
		for (Iterator iterator = FacingUtils.HORIZONTALS.iterator(); iterator.hasNext();)
		{
			Direction direction = (Direction)iterator.next();

			if (world.getBlockState(blockPos.offset(direction)).getBlock().isFullyOpaque())
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Only the first matching transition plays, so a power change wins over an attach change. The
	 * detach pitch is randomised: nextFloat in [0,1) gives 1.2 divided by 0.9 to 1.1, about 1.09
	 * to 1.33.
	 */
	private void playSounds(World world, BlockPos blockPos, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered)
	{
		if (powered && !wasPowered)
		{
			world.playSound((double)blockPos.getX() + 0.5D, (double)blockPos.getY() + 0.1D, (double)blockPos.getZ() + 0.5D, ConstantStrings.strings[0x9cd & 9289], 0.4F, 0.6F);
		}
		else if (!powered && wasPowered)
		{
			world.playSound((double)blockPos.getX() + 0.5D, (double)blockPos.getY() + 0.1D, (double)blockPos.getZ() + 0.5D, ConstantStrings.strings[~0x2f06 & 2123], 0.4F, 0.5F);
		}
		else if (attached && !wasAttached)
		{
			world.playSound((double)blockPos.getX() + 0.5D, (double)blockPos.getY() + 0.1D, (double)blockPos.getZ() + 0.5D, ConstantStrings.strings[0x549 & 2123], 0.4F, 0.7F);
		}
		else if (!attached && wasAttached)
		{
			world.playSound((double)blockPos.getX() + 0.5D, (double)blockPos.getY() + 0.1D, (double)blockPos.getZ() + 0.5D, ConstantStrings.strings[0x24a & 11610], 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
		}
	}

	@Override
	public void breakBlock(World world, BlockPos blockPos, BlockState state)
	{
		boolean attached = state.getValue(ATTACHED).booleanValue();
		boolean powered = state.getValue(POWERED).booleanValue();

		if (attached || powered)
		{
			// With removing set, updateConnections starts from attached=false, so the far hook and
			// the wires are detached, but this position is not rewritten because it is being
			// broken.
			updateConnections(world, blockPos, state, true, false, -1, null);
		}

		if (powered)
		{
			// A powered hook drives strong power into the block it hangs on, so both its own
			// neighbours and that block's neighbours must see the power drop.
			world.notifyNeighbors(blockPos, this);
			world.notifyNeighbors(blockPos.offset(state.getValue(FACING).getOpposite()), this);
		}

		super.breakBlock(world, blockPos, state);
	}

	@Override
	public void setBlockBoundsBasedOnState(WorldView worldView, BlockPos blockPos)
	{
		// Each case gives a box 0.375 wide (2 × 0.1875), spanning 0.2 to 0.8 in height and 0.375
		// deep, pressed against the supporting wall: EAST hugs x=0, WEST x=1, SOUTH z=0, NORTH
		// z=1.
		float halfWidth = 0.1875F;

		switch (worldView.getBlockState(blockPos).getValue(FACING))
		{
			case EAST:
				setBlockBounds(0.0F, 0.2F, 0.5F - halfWidth, halfWidth * 2.0F, 0.8F, 0.5F + halfWidth);
				break;

			case WEST:
				setBlockBounds(1.0F - halfWidth * 2.0F, 0.2F, 0.5F - halfWidth, 1.0F, 0.8F, 0.5F + halfWidth);
				break;

			case SOUTH:
				setBlockBounds(0.5F - halfWidth, 0.2F, 0.0F, 0.5F + halfWidth, 0.8F, halfWidth * 2.0F);
				break;

			case NORTH:
				setBlockBounds(0.5F - halfWidth, 0.2F, 1.0F - halfWidth * 2.0F, 0.5F + halfWidth, 0.8F, 1.0F);
				break;

			default:
				break;
		}
	}

	@Override
	public boolean isTopSolid()
	{
		return false;
	}

	@Override
	public BlockState getStateForPlacement(World world, BlockPos blockPos, Direction side, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity ent)
	{
		// Only a horizontal clicked side sets FACING; clicking a top or bottom face keeps the
		// default NORTH.
		BlockState state = getDefaultState().withProperty(POWERED, false).withProperty(ATTACHED, false).withProperty(SUPPORTED, false);

		if (side.getAxis().isHorizontal())
		{
			state = state.withProperty(FACING, side);
		}

		return state;
	}

	@Override
	public void randomDisplayTick(World world, BlockPos blockPos, BlockState state, Random random) {}

	@Override
	public int getWeakPower(WorldView worldView, BlockPos blockPos, BlockState state, Direction side)
	{
		// Weak power is 15 on every side, while strong power below goes out only on the FACING
		// side.
		return !state.getValue(POWERED).booleanValue() ? 0 : 15;
	}

	@Override
	public int getStrongPower(WorldView worldView, BlockPos blockPos, BlockState state, Direction side)
	{
		return !state.getValue(POWERED).booleanValue() ? 0 : ((state.getValue(FACING) == side) ? 15 : 0);
	}

	@Override
	public void updateTick(World world, BlockPos blockPos, BlockState state, Random random)
	{
		// Runs with notify=true, so the rewritten hook also notifies around itself and its
		// supporting block.
		updateConnections(world, blockPos, state, false, true, -1, null);
	}

	@Override
	public void onBlockPlacedBy(World world, BlockPos blockPos, BlockState state, AbstractLivingEntity ent, ItemStack stack)
	{
		// Placement writes the computed state but skips the extra neighbour notification for this
		// hook.
		updateConnections(world, blockPos, state, false, false, -1, null);
	}

	@Override
	public void neighborChanged(World world, BlockPos blockPos, BlockState state, Block2 block)
	{
		// Notifications sent by a hook, including those from updateConnections and breakBlock, are
		// ignored here.
		if (block != this)
		{
			// removeIfUnsupported already drops the hook when no horizontal neighbour is opaque; a
			// surviving hook is still dropped if the specific block behind its FACING side is not
			// opaque.
			if (removeIfUnsupported(world, blockPos, state))
			{
				Direction facing = state.getValue(FACING);
				boolean shouldDrop = false;

				if (!world.getBlockState(blockPos.offset(facing.getOpposite())).getBlock().isFullyOpaque())
				{
					shouldDrop = true;
				}

				if (shouldDrop)
				{
					dropBlockAsItem(world, blockPos, state, 0);
					world.setBlockToAir(blockPos);
				}
			}
		}
	}

	private boolean removeIfUnsupported(World world, BlockPos blockPos, BlockState state)
	{
		if (!canPlaceBlockAt(world, blockPos))
		{
			dropBlockAsItem(world, blockPos, state, 0);
			world.setBlockToAir(blockPos);
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * wireIndex and wireOverride make the scan treat the block at that distance as a wire with the
	 * given state, falling back to the world's state when the override is null; -1 and null read
	 * the world as is. Example: two hooks 5 apart facing each other, joined by four unpowered,
	 * non-waterlogged wires whose ATTACHED matches suspended, give hookDistance 5, attached true
	 * and powered false.
	 */
	public void updateConnections(World world, BlockPos blockPos, BlockState state, boolean removing, boolean notify, int wireIndex, BlockState wireOverride)
	{
		Direction facing = state.getValue(FACING);
		boolean wasAttached = state.getValue(ATTACHED).booleanValue();
		boolean wasPowered = state.getValue(POWERED).booleanValue();
		// Each wire's ATTACHED flag must equal this value for the line to stay attached.
		boolean suspended = !World.isAir(world, blockPos.down());
		boolean attached = !removing;
		boolean powered = false;
		int hookDistance = 0;
		// Indexed by distance 1 to 41; slot 0 is unused, and non-wire slots stay null so the final
		// loop skips them.
		BlockState[] wireStates = new BlockState[42];
		BlockPos offsetPos;
		Direction opposite;

		// Walk along the wire until a hook is found; it only counts if it faces back towards this one
		for (int distance = 1; distance < 42; ++distance)
		{
			offsetPos = blockPos.offset(facing, distance);
			BlockState wireState = world.getBlockState(offsetPos);

			if (wireState.getBlock() == CoreRegistry.TRIPWIRE_HOOK)
			{
				if (wireState.getValue(FACING) == facing.getOpposite())
				{
					hookDistance = distance;
				}

				break;
			}

			// A non-wire block breaks the attachment, but the scan keeps going to find a hook
			// further on.
			if (wireState.getBlock() != CoreRegistry.TRIPWIRE && distance != wireIndex)
			{
				wireStates[distance] = null;
				attached = false;
			}
			else
			{
				if (distance == wireIndex)
				{
					wireState = Objects.firstNonNull(wireOverride, wireState);
				}

				// A WATERLOGGED wire counts as unarmed: its power is ignored, and if it is the
				// overridden wire it also detaches the line.
				boolean armed = !wireState.getValue(TripwireBlock.WATERLOGGED).booleanValue();
				boolean wirePowered = wireState.getValue(TripwireBlock.POWERED).booleanValue();
				attached &= wireState.getValue(TripwireBlock.ATTACHED).booleanValue() == suspended;
				powered |= armed && wirePowered;
				wireStates[distance] = wireState;

				if (distance == wireIndex)
				{
					// Schedules updateTick after tickRate ticks, which reruns the scan against the
					// world with notify=true.
					world.scheduleUpdate(blockPos, this, tickRate(world));
					attached &= armed;
				}
			}
		}

		// A hook at distance 1 has no wire between the pair, and 0 means no facing hook was found;
		// in both cases the pair is unattached, and an unattached hook is never powered.
		attached = attached & hookDistance > 1;
		powered = powered & attached;
		BlockState newState = getDefaultState().withProperty(ATTACHED, attached).withProperty(POWERED, powered);

		if (hookDistance > 0)
		{
			offsetPos = blockPos.offset(facing, hookDistance);
			opposite = facing.getOpposite();
			// The far hook receives the same ATTACHED and POWERED flags, but faces back toward
			// this one.
			world.setBlockState(offsetPos, newState.withProperty(FACING, opposite), 3);
			notifyHookNeighbors(world, offsetPos, opposite);
			playSounds(world, offsetPos, attached, powered, wasAttached, wasPowered);
		}

		playSounds(world, blockPos, attached, powered, wasAttached, wasPowered);

		// When removing, this position is left for super.breakBlock to clear.
		if (!removing)
		{
			world.setBlockState(blockPos, newState.withProperty(FACING, facing), 3);

			if (notify)
			{
				notifyHookNeighbors(world, blockPos, facing);
			}
		}

		// Wires are rewritten only when attachment changes; cells that have turned to air since
		// the scan are skipped.
		if (wasAttached != attached)
		{
			for (int distance = 1; distance < hookDistance; ++distance)
			{
				offsetPos = blockPos.offset(facing, distance);
				BlockState wireState = wireStates[distance];

				if (wireState != null && world.getBlockState(offsetPos).getBlock() != CoreRegistry.AIR)
				{
					world.setBlockState(offsetPos, wireState.withProperty(ATTACHED, attached), 3);
				}
			}
		}
	}

	private void notifyHookNeighbors(World world, BlockPos blockPos, Direction facing)
	{
		// Covers both the hook and the block it hangs on, since that block receives the strong
		// power.
		world.notifyNeighbors(blockPos, this);
		world.notifyNeighbors(blockPos.offset(facing.getOpposite()), this);
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, FACING, POWERED, ATTACHED, SUPPORTED);
	}

	@Override
	public BlockState getStateFromMeta(int meta)
	{
		// Bits 0 to 1 hold the horizontal index of FACING, bit 2 ATTACHED and bit 3 POWERED. For
		// example, meta 13 (8|4|1) decodes to horizontal index 1, powered and attached.
		return getDefaultState().withProperty(FACING, Direction.fromHorizontalIndex(meta & 3)).withProperty(POWERED, Boolean.valueOf((meta & 8) > 0)).withProperty(ATTACHED, Boolean.valueOf((meta & 4) > 0));
	}

	@Override
	public int getMetaFromState(BlockState state)
	{
		int meta = 0;
		meta |= state.getValue(FACING).getHorizontalIndex();

		if (state.getValue(POWERED).booleanValue())
		{
			meta |= 8;
		}

		if (state.getValue(ATTACHED).booleanValue())
		{
			meta |= 4;
		}

		return meta;
	}

	@Override
	public BlockState getActualState(BlockState state, WorldView worldView, BlockPos pos)
	{
		// Recomputed on each lookup using the same not-air test below that updateConnections uses
		// for suspended.
		return state.withProperty(SUPPORTED, Boolean.valueOf(!World.isAir(worldView, pos.down())));
	}

	@Override
	public RenderPass getRenderPass()
	{
		return RenderPass.CUTOUT_MIPPED;
	}
}
