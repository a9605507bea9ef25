/*
 * Two-block-tall toggleable block. The lower half keeps facing and powered, the upper half keeps
 * its side (LEFT/RIGHT) and locked, and getActualState gives each half the other's values. Clicks,
 * setPowered and setOpen toggle powered on the lower half. neighborChanged keeps the halves
 * paired, breaks them when unsupported, and follows incoming power by writing locked on the upper
 * half and powered on the lower. getStateBits packs both halves into one int that drives the
 * bounds, the facing lookup and isBlockPowered.
 */
package unnamed;

import java.util.Random;

public class DiodeBlock extends Block2 {
	public static final PropertyDirection facing;
	public static final PropertyBool powered;
	public static final PropertyEnum<DiodeMode> mode;
	public static final PropertyEnum<DiodeSide> half;
	public static final PropertyBool locked;
	
	@Override
	public void onBlockHarvested(World worldIn, BlockPos pos, BlockState state, PlayerEntity player) {
		BlockPos other = pos.down();
		// In creative, breaking the upper half also removes the lower half.
		if (player.abilities.creativeMode && state.getValue(mode) == DiodeMode.UPPER && worldIn.getBlockState(other).getBlock() == this) {
			worldIn.setBlockToAir(other);
		}
	}
	
	protected DiodeBlock(Material material) {
		super(material);
		this.setDefaultState(this.stateContainer.getBaseState().withProperty(facing, Direction.SOUTH).withProperty(powered, false).withProperty(half, DiodeSide.LEFT).withProperty(locked, false).withProperty(mode, DiodeMode.LOWER));
	}
	
	@Override
	public void setBlockBoundsBasedOnState(WorldView access, BlockPos pos) {
		// Bounds come from the bits of both halves combined, as packed by getStateBits.
		setBlockBoundsFromMeta(getStateBits(access, pos));
	}
	
	@Override
	public boolean isBlockPowered(WorldView access, BlockPos pos) {
		return isPowered(getStateBits(access, pos));
	}
	
	protected static boolean isLocked(int meta) {
		// Bit 16 of getStateBits is the upper half's RIGHT side bit.
		return (meta & 16) != 0;
	}
	
	@Override
	public Block getItemDropped(BlockState state, Random rand, int fortune) {
		return state.getValue(mode) == DiodeMode.UPPER ? null : this.getDropItem();
	}
	
	protected static int getDelay(int meta) {
		// These are the lower half's low three bits: two facing bits plus the powered bit 4.
		return meta & 7;
	}
	
	@Override
	public boolean isTopSolid() {
		return false;
	}
	
	protected static boolean isPowered(int meta) {
		return (meta & 4) != 0;
	}
	
	protected static boolean isSecondary(int meta) {
		return (meta & 8) != 0;
	}
	
	@Override
	public BlockTarget collisionRayTrace(World worldIn, BlockPos pos, Vector3d vec31, Vector3d vec32) {
		// Bounds are set on the block through setBlockBounds, so they are recomputed from the
		// world before each trace.
		setBlockBoundsBasedOnState((WorldView)worldIn, pos);
		return super.collisionRayTrace(worldIn, pos, vec31, vec32);
	}
	
	@Override
	public boolean isFullCube() {
		return false;
	}
	
	@Override
	public RenderPass getMaterialMapColor() {
		return RenderPass.CUTOUT;
	}
	
	public static Direction getFacing(WorldView access, BlockPos pos) {
		return getFacingFromBits(getStateBits(access, pos));
	}
	
	@Override
	protected StateTable createStateContainer() {
		return new StateTable(this, mode, facing, powered, half, locked);
	}
	
	@Override
	public BoundingBox getSelectedBoundingBox(World worldIn, BlockPos pos) {
		setBlockBoundsBasedOnState((WorldView)worldIn, pos);
		// Refreshes the bounds for this position before the parent builds the box from them.
		return super.getSelectedBoundingBox(worldIn, pos);
	}
	
	private Block getDropItem() {
		// Each of the six numbered diode blocks drops its matching item, and any other instance
		// drops diodeItem.
		return this == CoreRegistry.diodeBlock1 ? ItemRegistry.diodeItem1 : this == CoreRegistry.diodeBlock2 ? ItemRegistry.diodeItem2 : this == CoreRegistry.diodeBlock3 ? ItemRegistry.diodeItem3 : this == CoreRegistry.diodeBlock4 ? ItemRegistry.diodeItem4 : this == CoreRegistry.diodeBlock5 ? ItemRegistry.diodeItem5 : this == CoreRegistry.diodeBlock6 ? ItemRegistry.diodeItem6 : ItemRegistry.diodeItem;
	}
	
	private void setBlockBoundsFromMeta(int meta) {
		float f = 0.1875F;
		// Starts from a 1x2x1 box, which stays only if the facing matches none of the four cases
		// below.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F);
		Direction direction = getFacingFromBits(meta);
		boolean powerFlag = isPowered(meta);
		boolean lockFlag = isLocked(meta);
		// Every case is a slab 0.1875 thick and one block tall. Unpowered, it lies against one
		// side per facing, so EAST spans x 0 to 0.1875. Powered, it moves to a side at right
		// angles and bit 16 picks which: EAST with bit 16 clear spans z 0 to 0.1875, and with it
		// set z 0.8125 to 1.
		if (powerFlag) {
			if (direction == Direction.EAST) {
				if (!lockFlag) {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
				} else {
					this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
				}
			} else if (direction == Direction.NORTH) {
				if (!lockFlag) {
					this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
				} else {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
				}
			} else if (direction == Direction.WEST) {
				if (!lockFlag) {
					this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
				} else {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
				}
			} else if (direction == Direction.SOUTH) {
				if (!lockFlag) {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
				} else {
					this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
				}
			}
		} else if (direction == Direction.EAST) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, f, 1.0F, 1.0F);
		} else if (direction == Direction.NORTH) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, f);
		} else if (direction == Direction.WEST) {
			this.setBlockBounds(1.0F - f, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		} else if (direction == Direction.SOUTH) {
			this.setBlockBounds(0.0F, 0.0F, 1.0F - f, 1.0F, 1.0F, 1.0F);
		}
	}
	
	@Override
	public boolean canPlaceBlockAt(World worldIn, BlockPos pos) {
		// Both halves need room. y below 255 leaves y + 1 for the upper half, the block below must
		// support the centre, and both positions must pass the parent check.
		return pos.getY() < 255 && World.canSupportCenter(worldIn, pos.down()) && super.canPlaceBlockAt(worldIn, pos) && super.canPlaceBlockAt(worldIn, pos.up());
	}
	
	@Override
	public BlockState getStateFromMeta(int meta) {
		// Upper meta sets bit 8, with bit 1 for RIGHT and bit 2 for locked. Lower meta holds
		// facing in bits 0-1, rotated by rotateY, and bit 4 for powered. For example, 10 is an
		// upper LEFT half that is locked, and 6 is a powered lower half facing
		// Direction.fromHorizontal(2).rotateY().
		return (meta & 8) > 0 ? this.getDefaultState().withProperty(mode, DiodeMode.UPPER).withProperty(half, (meta & 1) > 0 ? DiodeSide.RIGHT : DiodeSide.LEFT).withProperty(locked, (meta & 2) > 0) : this.getDefaultState().withProperty(mode, DiodeMode.LOWER).withProperty(facing, Direction.fromHorizontal(meta & 3).rotateY()).withProperty(powered, (meta & 4) > 0);
	}
	
	@Override
	public int getMapColorIndex() {
		return 1;
	}
	
	public static boolean isPoweredAt(WorldView access, BlockPos pos) {
		return isPowered(getStateBits(access, pos));
	}
	
	public void setPowered(World world, BlockPos pos, boolean value) {
		BlockState state = world.getBlockState(pos);
		if (state.getBlock() != this) {
			return;
		}
		// powered lives on the lower half, so an upper pos is redirected to the block below.
		BlockPos other = state.getValue(mode) == DiodeMode.LOWER ? pos : pos.down();
		BlockState other_state = (pos == other)?state:world.getBlockState(other);
		// Does nothing when the lower half is missing or already has the value, so no write or
		// event repeats.
		if (other_state.getBlock() != this || other_state.getValue(powered) == value) {
			return;
		}
		// Writes the lower half with flag 2, notifies its neighbours, then plays event 1003 when
		// powering or 1006 when unpowering.
		world.setBlockState(other, other_state.withProperty(powered, value), 2);
		world.notifyNeighborsOfChange(other, pos);
		world.playEvent(null, value?1003:1006, pos, 0);
	}
	
	@Override
	public void neighborChanged(World worldIn, BlockPos pos, BlockState state, Block2 neighbor) {
		// An upper half removes itself if the lower half is gone. Otherwise it forwards the change
		// to the lower half, except a change coming from this block itself.
		if (state.getValue(mode) == DiodeMode.UPPER) {
			BlockPos down = pos.down();
			BlockState down_state = worldIn.getBlockState(down);
			if (down_state.getBlock() != this) {
				worldIn.setBlockToAir(pos);
			} else if (neighbor != this) {
				neighborChanged(worldIn, down, down_state, neighbor);
			}
			return;
		}
		// The lower half is removed when the upper is missing or the block below cannot support
		// the centre, and in the second case the upper is cleared too. breakBlock then runs on the
		// server only, with the original state.
		boolean should_destroy = false;
		BlockPos up = pos.up();
		BlockState up_state = worldIn.getBlockState(up);
		if (up_state.getBlock() != this) {
			worldIn.setBlockToAir(pos);
			should_destroy = true;
		}
		if (!World.canSupportCenter(worldIn, pos.down())) {
			worldIn.setBlockToAir(pos);
			should_destroy = true;
			if (up_state.getBlock() == this) {
				worldIn.setBlockToAir(up);
			}
		}
		if (should_destroy) {
			if (!worldIn.isRemote) {
				this.breakBlock(worldIn, pos, state, 0);
			}
		} else {
			// A signal at either half counts. It returns early when there is no signal and the
			// neighbour is not flammable, when the neighbour is this block, or when the upper
			// half's locked already equals the signal.
			boolean has_signal = worldIn.isBlockPowered(pos) || worldIn.isBlockPowered(up);
			if (!has_signal && !neighbor.isFlammable() || neighbor == this || has_signal == up_state.getValue(locked)) {
				return;
			}
			// locked on the upper half records the latest signal. powered on the lower half
			// follows it only when they differ, with the same notify and event as setPowered.
			worldIn.setBlockState(up, up_state.withProperty(locked, has_signal), 2);
			if (has_signal != state.getValue(powered)) {
				worldIn.setBlockState(pos, state.withProperty(powered, has_signal), 2);
				worldIn.notifyNeighborsOfChange(pos, pos);
				worldIn.playEvent(null, has_signal?1003:1006, pos, 0);
			}
		}
	}
	
	// Combines the lower half's bits with the upper flag and the upper half's side and locked bits
	public static int getStateBits(WorldView access, BlockPos pos) {
		BlockState state = access.getBlockState(pos);
		// Each block's getExpDrop value is read as its packed bits. Bit 8 tells whether pos is the
		// upper half, which decides which neighbour supplies the lower bits and which the upper.
		int level = state.getBlock().getExpDrop(state);
		boolean isUpper = isSecondary(level);
		BlockState other_state = access.getBlockState(pos.down());
		int other_level = other_state.getBlock().getExpDrop(other_state);
		int lowerBits = isUpper ? other_level : level;
		BlockState up_state = access.getBlockState(pos.up());
		int up_level = up_state.getBlock().getExpDrop(up_state);
		int upperBits = isUpper ? level : up_level;
		boolean rightBit = (upperBits & 1) != 0;
		boolean lockedBit = (upperBits & 2) != 0;
		// Gives the lower bits 0-2, plus 8 if pos is upper, 16 for the RIGHT bit and 32 for the
		// locked bit. A lower half with bits 5 under an upper half with bits 11 (8|2|1) gives 5 |
		// 16 | 32 = 53.
		return getDelay(lowerBits) | (isUpper ? 8 : 0) | (rightBit ? 16 : 0) | (lockedBit ? 32 : 0);
	}
	
	@Override
	public String getLocalizedName() {
		// Appends a table string to the unlocalized name and runs a regex replacement on it before
		// translating.
		return Localization.translateLocale((this.getUnlocalizedName() + StringTable2.strings[4062 & 255]).replaceAll(StringTable2.strings[14047 & 479], StringTable2.strings[2018 & ~32522]));
	}
	
	@Override
	public Block getPickBlock(World worldIn, BlockPos pos) {
		return getDropItem();
	}
	
	@Override
	public int getMetaFromState(BlockState state) {
		// Inverse of getStateFromMeta: rotateYCounterclockwise undoes the rotateY applied when
		// facing is read.
		int l = 0;
		if (state.getValue(mode) == DiodeMode.UPPER) {
			l |= 8;
			if (state.getValue(half) == DiodeSide.RIGHT) {
				l |= 1;
			}
			if (state.getValue(locked)) {
				l |= 2;
			}
		} else {
			l |= state.getValue(facing).rotateYCounterclockwise().getHorizontalIndex();
			if (state.getValue(powered)) {
				l |= 4;
			}
		}
		return l;
	}
	
	@Override
	public boolean onBlockActivated(World worldIn, BlockPos pos, BlockState state, PlayerEntity player, Direction side, float hitX, float hitY, float hitZ) {
		// Blocks of WATER_LIKE material report the click as handled without toggling.
		if (this.material == Material.WATER_LIKE) {
			return true;
		}
		// As in setPowered, powered is toggled on the lower half. The event is played at the
		// clicked position, with the acting player.
		BlockPos other = state.getValue(mode) == DiodeMode.LOWER ? pos : pos.down();
		BlockState other_state = pos.equals(other)?state:worldIn.getBlockState(other);
		if (other_state.getBlock() != this) {
			return false;
		}
		other_state = other_state.cycleProperty(powered);
		worldIn.setBlockState(other, other_state, 2);
		worldIn.notifyNeighborsOfChange(other, pos);
		worldIn.playEvent(player, other_state.getValue(powered)?1003:1006, pos, 0);
		return true;
	}
	
	public static Direction getFacingFromBits(int meta) {
		// Uses the same rotation as getStateFromMeta, so bits from getStateBits decode to the
		// stored facing.
		return Direction.fromHorizontal(meta & 3).rotateY();
	}
	
	@Override
	public BlockState getActualState(BlockState state, WorldView access, BlockPos pos) {
		// Each half fills in the properties stored on the other half. A missing partner leaves the
		// state as read.
		if (state.getValue(mode) == DiodeMode.LOWER) {
			BlockState up_state = access.getBlockState(pos.up());
			if (up_state.getBlock() != this) {
				return state;
			}
			state = state.withProperty(half, up_state.getValue(half));
			state = state.withProperty(locked, up_state.getValue(locked));
		} else {
			BlockState down_state = access.getBlockState(pos.down());
			if (down_state.getBlock() != this) {
				return state;
			}
			state = state.withProperty(facing, down_state.getValue(facing));
			state = state.withProperty(powered, down_state.getValue(powered));
		}
		return state;
	}
	
	@Override
	public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos pos, BlockState state) {
		// Refreshes the bounds before the parent builds the collision box from them.
		setBlockBoundsBasedOnState((WorldView)worldIn, pos);
		return super.getCollisionBoundingBox(worldIn, pos, state);
	}
	
	static {
		facing = PropertyDirection.create(Strings3.strings[129 & 384], FacingUtils.HORIZONTAL);
		powered = PropertyBool.create(StringTable2.strings[~28446 & 16865]);
		half = PropertyEnum.create(StringTable2.strings[26875 & 738], DiodeSide.class);
		locked = PropertyBool.create(StringTable2.strings[17131 & ~23068]);
		mode = PropertyEnum.create(StringTable2.strings[228 & 8420], DiodeMode.class);
	}

	public void setOpen(World world, BlockPos pos, boolean open) {
		// Opening is the same as setting powered.
		this.setPowered(world, pos, open);
	}
}
