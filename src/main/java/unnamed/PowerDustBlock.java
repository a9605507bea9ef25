/*
 * Flat wire that carries a power level of 0 to 15 plus four per-side connection states. On the
 * server, placement, removal and neighbour changes run calculatePower, which works out the level
 * from direct power and nearby wires and queues the changed positions in pendingUpdates.
 * updateSurroundingPower then notifies each queued position. getActualState fills in the side
 * states from the surrounding blocks, and the power outputs follow the wire's shape. The instance
 * flag wiresEnabled is cleared during the direct-power query, so wires report neither power nor
 * connection while it runs.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PowerDustBlock extends Block2
{
	public static final PropertyEnum<WireConnection> westSide = PropertyEnum.create(Strings3.strings[0x1320 & 0xBD8], WireConnection.class);
	/**
	 * One flag for every position of this block. While it is false, both power outputs return 0
	 * and isFlammable reports false, so connectsTo ignores wires.
	 */
	private boolean wiresEnabled = true;
	public static final PropertyEnum<WireConnection> northSide;
	public static final PropertyEnum<WireConnection> southSide;
	public static final Preferences power;
	public static final PropertyEnum<WireConnection> eastSide = PropertyEnum.create(Strings3.strings[0x386 & ~0x7C99], WireConnection.class);
	/**
	 * Filled by calculatePower. updateSurroundingPower copies and clears it before notifying, so
	 * positions queued by updates that re-enter during notification go into a fresh set and don't
	 * disturb the loop.
	 */
	private final Set<BlockPos> pendingUpdates = Sets.newHashSet();

	@Override
	public void onBlockAdded(final World world, final BlockPos pos, final BlockState state)
	{
		super.onBlockAdded(world, pos, state);

		if (!world.isRemote)
		{
			final Direction[] directions = Direction.values();

			for (final Direction dir : directions)
			{
				world.notifyNeighbors(pos.offset(dir), this);
			}

			this.updateSurroundingPower(world, pos, state);
			Iterator<Direction> horizontal = (FacingUtils.HORIZONTAL).iterator();

			while (horizontal.hasNext())
			{
				final Direction dir = horizontal.next();
				this.updateWireNeighbor(world, pos.offset(dir));
			}

			// The second pass reaches wires one level off: above a side block that is fully
			// opaque, or below any other side block.
			horizontal = (FacingUtils.HORIZONTAL).iterator();

			while (horizontal.hasNext())
			{
				final Direction dir = horizontal.next();
				final BlockPos neighborPos = pos.offset(dir);

				if (world.getBlockState(neighborPos).getBlock().isFullyOpaque())
				{
					this.updateWireNeighbor(world, neighborPos.up());
				} else
				{
					this.updateWireNeighbor(world, neighborPos.down());
				}
			}
		}
	}

	@Override
	public int getWeakPowerTo(final WorldView world, final BlockPos pos, final BlockState state, final Direction side)
	{
		if (!this.wiresEnabled)
		{
			return 0;
		} else
		{
			final int powerLevel = state.getValue(power).intValue();

			if (powerLevel == 0)
			{
				return 0;
			} else if (side == Direction.UP)
			{
				return powerLevel;
			} else
			{
				final EnumSet<Direction> connected = EnumSet.noneOf(Direction.class);
				final Iterator<?> candidates = (FacingUtils.HORIZONTAL).iterator();

				while (candidates.hasNext())
				{
					final Object candidate = candidates.next();

					if (isConnectedInDirection(world, pos, (Direction) candidate))
					{
						connected.add((Direction) candidate);
					}
				}

				// A wire with no horizontal connections powers every horizontal side. Otherwise it
				// powers a side only when it connects that way and to neither perpendicular side.
				// A straight north-south line feeds north, a corner joined north and east feeds
				// neither, and DOWN falls through to 0.
				if (side.getAxis().isHorizontal() && connected.isEmpty())
				{
					return powerLevel;
				} else if (connected.contains(side) && !connected.contains(side.rotateClockwise()) && !connected.contains(side.rotateCounterClockwise()))
				{
					return powerLevel;
				} else
				{
					return 0;
				}
			}
		}
	}

	/**
	 * With a null side, connectsTo is true only for REDSTONE_BLOCK: the diode branch compares its
	 * facing with null, and the last branch requires a side.
	 */
	protected static boolean isConnectable(final BlockState state)
	{
		return connectsTo(state, (Direction) null);
	}

	/**
	 * Diodes connect only along their facing axis, front or back. Any other block connects when a
	 * side is given and its isFlammable is true, which for this wire holds while wiresEnabled is
	 * set.
	 */
	protected static boolean connectsTo(final BlockState state, final Direction side)
	{
		final Block2 block = state.getBlock();

		if (block == CoreRegistry.REDSTONE_BLOCK)
		{
			return true;
		} else if (CoreRegistry.DIODES.contains(block))
		{
			final Direction facing = state.getValue(BlockRedstoneRepeater.FACING);
			return facing == side || facing.getOpposite() == side;
		} else
		{
			return block.isFlammable() && side != null;
		}
	}

	@Override
	public boolean isFullCube()
	{
		return false;
	}

	@Override
	public boolean isTopSolid()
	{
		return false;
	}

	public PowerDustBlock()
	{
		super(Material.ROCK_PASSABLE);
		this.setDefaultState(this.stateContainer.getDefaultState()
				.withProperty(westSide, WireConnection.NONE)
				.withProperty(eastSide, WireConnection.NONE)
				.withProperty(southSide, WireConnection.NONE)
				.withProperty(northSide, WireConnection.NONE)
				.withProperty(power, Integer.valueOf(0)));
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
	}

	private BlockState updateSurroundingPower(final World world, final BlockPos pos, final BlockState state)
	{
		final BlockState result = this.calculatePower(world, pos, pos, state);
		final List<?> list = Lists.newArrayList(this.pendingUpdates);
		this.pendingUpdates.clear();
		final Iterator<?> pending = list.iterator();

		while (pending.hasNext())
		{
			final BlockPos neighborPos = (BlockPos) pending.next();
			world.notifyNeighbors(neighborPos, this);
		}

		return result;
	}

	@Override
	public Block getCollisionShape(final World world, final BlockPos pos)
	{
		return ItemRegistry.REDSTONE;
	}

	@Override
	public void animateTick(final World world, final BlockPos pos, final BlockState state, final Random random)
	{
		final int powerLevel = state.getValue(power).intValue();

		if (powerLevel != 0)
		{
			// The particle spawns within 0.1 of the centre on x and z at the wire's top height,
			// tinted with the same curve that getColorForPower uses.
			final double x = pos.getX() + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
			final double y = pos.getY() + 0.0625F;
			final double z = pos.getZ() + 0.5D + (random.nextFloat() - 0.5D) * 0.2D;
			final float fraction = powerLevel / 15.0F;
			final float red = fraction * 0.6F + 0.4F;
			final float green = Math.max(0.0F, fraction * fraction * 0.7F - 0.5F);
			final float blue = Math.max(0.0F, fraction * fraction * 0.6F - 0.7F);
			world.spawnParticle(ParticleType.REDSTONE, x, y, z, red, green, blue, new int[0]);
		}
	}

	@Override
	public void onNeighborChange(final World world, final BlockPos pos, final BlockState state, final Block2 block)
	{
		// Only the server recomputes; a wire that has lost its support is dropped and removed
		// instead.
		if (!world.isRemote)
		{
			if (this.canPlaceAt(world, pos))
			{
				this.updateSurroundingPower(world, pos, state);
			} else
			{
				this.dropBlockAsItem(world, pos, state, 0);
				world.removeBlock(pos);
			}
		}
	}

	/**
	 * The wire connects toward side in any of these cases. The neighbour is fully opaque, the
	 * block above this wire is not, and a connectable block sits on top of the neighbour. The
	 * neighbour itself connects on that side. The neighbour is a COMPARATOR facing that side. The
	 * neighbour is not opaque and a connectable block lies below it.
	 */
	private boolean isConnectedInDirection(final WorldView world, final BlockPos pos, final Direction side)
	{
		final BlockPos neighborPos = pos.offset(side);
		final BlockState neighborState = world.getBlockState(neighborPos);
		final Block2 block = neighborState.getBlock();
		final boolean opaque = block.isFullyOpaque();
		return !world.getBlockState(pos.up()).getBlock().isFullyOpaque() && opaque && isConnectableAt(world, neighborPos.up()) || connectsTo(neighborState, side) || block == CoreRegistry.COMPARATOR && neighborState.getValue(BlockRedstoneDiode.FACING) == side || !opaque && isConnectableAt(world, neighborPos.down());
	}

	@Override
	public int getStrongPowerTo(final WorldView world, final BlockPos pos, final BlockState state, final Direction side)
	{
		return !this.wiresEnabled ? 0 : this.getWeakPowerTo(world, pos, state, side);
	}

	@Override
	public int getExpDrop(final BlockState state)
	{
		return state.getValue(power).intValue();
	}

	@Override
	public RenderPass getMaterialMapColor()
	{
		return RenderPass.MODEL;
	}

	/**
	 * SIDE when the neighbour connects on that side, or when it isn't cube-like and a connectable
	 * block lies under it. Otherwise UP only if the neighbour is cube-like, nothing cube-like
	 * covers this wire and a connectable block sits on the neighbour; else NONE.
	 */
	private WireConnection computeConnection(final WorldView world, final BlockPos pos, final Direction side)
	{
		final BlockPos neighborPos = pos.offset(side);
		final Block2 block = world.getBlockState(neighborPos).getBlock();

		if (!connectsTo(world.getBlockState(neighborPos), side) && (block.isFullCubeLike() || !isConnectable(world.getBlockState(neighborPos.down()))))
		{
			return !world.getBlockState(pos.up()).getBlock().isFullCubeLike() && block.isFullCubeLike() && isConnectable(world.getBlockState(neighborPos.up())) ? WireConnection.UP : WireConnection.NONE;
		} else
		{
			return WireConnection.SIDE;
		}
	}

	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, westSide, eastSide, southSide, northSide, power);
	}

	@Override
	public BlockState getStateFromMeta(final int meta)
	{
		return this.getDefaultState().withProperty(power, Integer.valueOf(meta));
	}

	/**
	 * Acts only when pos holds this wire. It notifies around pos and around each of its six
	 * neighbours, which spreads the change two blocks out.
	 */
	private void updateWireNeighbor(final World world, final BlockPos pos)
	{
		if (world.getBlockState(pos).getBlock() == this)
		{
			world.notifyNeighbors(pos, this);
			final Direction[] directions = Direction.values();

			for (final Direction dir : directions)
			{
				world.notifyNeighbors(pos.offset(dir), this);
			}
		}
	}

	@Override
	public void onBlockRemoved(final World world, final BlockPos pos, final BlockState state)
	{
		if (!world.isRemote)
		{
			// Recomputes with the removed state first; the write in calculatePower is skipped once
			// pos no longer holds that state. Then it notifies the same positions that
			// onBlockAdded does.
			this.updateSurroundingPower(world, pos, state);
			Iterator<Direction> facings = (FacingUtils.ALL).iterator();

			while (facings.hasNext())
			{
				final Direction dir = facings.next();
				world.notifyNeighbors(pos.offset(dir), this);
			}

			facings = (FacingUtils.HORIZONTAL).iterator();

			while (facings.hasNext())
			{
				final Direction dir = facings.next();
				this.updateWireNeighbor(world, pos.offset(dir));
			}

			facings = (FacingUtils.HORIZONTAL).iterator();

			while (facings.hasNext())
			{
				final Direction dir = facings.next();
				final BlockPos neighborPos = pos.offset(dir);

				if (world.getBlockState(neighborPos).getBlock().isFullyOpaque())
				{
					this.updateWireNeighbor(world, neighborPos.up());
				} else
				{
					this.updateWireNeighbor(world, neighborPos.down());
				}
			}
		}
	}

	/**
	 * Red rises from about 0.44 at power 1 to 1.0 at 15 and is 0.3 at 0. Green turns positive only
	 * from power 13, and blue stays clamped at 0 because the squared fraction is at most 1. Power
	 * 15 gives 0xFFFF3300 and power 0 gives 0xFF4C0000.
	 */
	private int getColorForPower(final int powerLevel)
	{
		final float fraction = powerLevel / 15.0F;
		float red = fraction * 0.6F + 0.4F;

		if (powerLevel == 0)
		{
			red = 0.3F;
		}

		float green = fraction * fraction * 0.7F - 0.5F;
		float blue = fraction * fraction * 0.6F - 0.7F;

		if (green < 0.0F)
		{
			green = 0.0F;
		}

		if (blue < 0.0F)
		{
			blue = 0.0F;
		}

		// opaque ARGB colour
		return 0xFF000000 | MathHelper.clamp((int) (red * 255.0F), 0, 255) << 16 | MathHelper.clamp((int) (green * 255.0F), 0, 255) << 8 | MathHelper.clamp((int) (blue * 255.0F), 0, 255);
	}

	@Override
	public int colorMultiplier(final WorldView world, final BlockPos pos, final int tintIndex)
	{
		final BlockState state = world.getBlockState(pos);
		return state.getBlock() != this ? super.colorMultiplier(world, pos, tintIndex) : this.getColorForPower(state.getValue(power).intValue());
	}

	protected static boolean isConnectableAt(final WorldView world, final BlockPos pos)
	{
		return isConnectable(world.getBlockState(pos));
	}

	@Override
	public BlockState getActualState(final BlockState state, final WorldView world, final BlockPos pos)
	{
		return state.withProperty(northSide, this.computeConnection(world, pos, Direction.NORTH))
				.withProperty(eastSide, this.computeConnection(world, pos, Direction.EAST))
				.withProperty(westSide, this.computeConnection(world, pos, Direction.WEST))
				.withProperty(southSide, this.computeConnection(world, pos, Direction.SOUTH));
	}

	@Override
	public Block getItemDrop(final BlockState state, final Random random, final int fortune)
	{
		return ItemRegistry.REDSTONE;
	}

	private int getMaxNeighborPower(final World world, final BlockPos pos, final int currentMax)
	{
		if (world.getBlockState(pos).getBlock() != this)
		{
			return currentMax;
		} else
		{
			final int powerLevel = world.getBlockState(pos).getValue(power).intValue();
			return powerLevel > currentMax ? powerLevel : currentMax;
		}
	}

	private BlockState calculatePower(final World world, final BlockPos pos, final BlockPos source, BlockState state)
	{
		final BlockState original = state;
		final int oldPower = state.getValue(power).intValue();
		// Starts from the level of the wire at source, or 0 when source holds no wire. Every call
		// here passes pos as source, so a wire already removed starts at 0.
		int maxPower = this.getMaxNeighborPower(world, source, 0);
		// wires must not count as power sources while the direct power is measured
		this.wiresEnabled = false;
		final int directPower = world.getDirectPower(pos);
		this.wiresEnabled = true;

		if (directPower > 0 && directPower > maxPower - 1)
		{
			maxPower = directPower;
		}

		int wirePower = 0;
		Iterator<Direction> horizontal = (FacingUtils.HORIZONTAL).iterator();

		while (horizontal.hasNext())
		{
			final Direction dir = horizontal.next();
			final BlockPos sidePos = pos.offset(dir);
			final int notSource = sidePos.getX() == source.getX() && sidePos.getZ() == source.getZ() ? 0 : 1;

			if (notSource != 0)
			{
				wirePower = this.getMaxNeighborPower(world, sidePos, wirePower);
			}

			// A wire on top of an opaque side block counts only when no opaque block covers this
			// wire. A wire below a non-opaque side block counts too. Each case also needs the side
			// to lie outside source's column and the matching height order against source.
			if (world.getBlockState(sidePos).getBlock().isFullyOpaque() && !world.getBlockState(pos.up()).getBlock().isFullyOpaque())
			{
				if (notSource != 0 && pos.getY() >= source.getY())
				{
					wirePower = this.getMaxNeighborPower(world, sidePos.up(), wirePower);
				}
			} else if (!world.getBlockState(sidePos).getBlock().isFullyOpaque() && notSource != 0 && pos.getY() <= source.getY())
			{
				wirePower = this.getMaxNeighborPower(world, sidePos.down(), wirePower);
			}
		}

		// Neighbour wires lose one level per step: a best neighbour above the start gives that
		// neighbour minus 1, otherwise the start drops by one, down to 0. A lone wire at 14 falls
		// to 13 on each recalculation, and one at 0 beside a wire at 15 becomes 14.
		if (wirePower > maxPower)
		{
			maxPower = wirePower - 1;
		} else if (maxPower > 0)
		{
			--maxPower;
		} else
		{
			maxPower = 0;
		}

		// Direct power wins again whenever it is at least the reduced value, so a wire fed
		// directly at 15 stays at 15.
		if (directPower > maxPower - 1)
		{
			maxPower = directPower;
		}

		if (oldPower != maxPower)
		{
			state = state.withProperty(power, Integer.valueOf(maxPower));

			// The state is written only while pos still holds the exact original state, so a
			// removed or already changed block isn't overwritten. The position and its six
			// neighbours are queued either way.
			if (world.getBlockState(pos) == original)
			{
				world.setBlockState(pos, state, 2);
			}

			this.pendingUpdates.add(pos);
			final Direction[] directions = Direction.values();

			for (final Direction dir : directions)
			{
				this.pendingUpdates.add(pos.offset(dir));
			}
		}

		return state;
	}

	@Override
	public BoundingBox createTileEntity(final World world, final BlockPos pos, final BlockState state)
	{
		return null;
	}

	@Override
	public boolean isFlammable()
	{
		return this.wiresEnabled;
	}

	@Override
	public boolean canPlaceAt(final World world, final BlockPos pos)
	{
		// Support is a block below that World.isSolidAt accepts, or GLOWSTONE.
		return World.isSolidAt(world, pos.down()) || world.getBlockState(pos.down()).getBlock() == CoreRegistry.GLOWSTONE;
	}

	static
	{
		southSide = PropertyEnum.create(Strings3.strings[0xB32 & 0x74A], WireConnection.class);
		northSide = PropertyEnum.create(Strings3.strings[0x1794 & 0x326], WireConnection.class);
		power = Preferences.create(Strings3.strings[~0x3EC2 & 0x16F], 0, 15);
	}
}
