/*
 * Builds a stair-shaped block from two pieces: a half-height slab and a quarter-height step. A
 * model state supplies the base block, and ticks, placement checks, explosions, map colour and
 * activation are forwarded to it. State holds a horizontal facing (CONNECTION) and a height
 * (TALL), both kept in metadata, plus a SHAPE that getActualState recomputes from adjacent
 * StairBlocks on every call. Geometry is produced by overwriting the block's shared bounds:
 * setPostBounds gives the slab, updateBoundsFromNeighbors the step, updateOuterBounds an extra
 * quarter at outer corners, and collisionRayTrace sweeps octant boxes through the cornerIndex and
 * rendering fields. The bounds a method sets must therefore be used before the next method
 * overwrites them.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class StairBlock extends Block2
{
	/**
	 * Block that most overrides forward to, taken from the model state's block in the constructor.
	 */
	private final Block2 base;
	/**
	 * The model state. getMapColor, onBlockDestroyed, onBlockAdded and onBlockActivated pass this
	 * instead of their own state argument, so the base block is handed one of its own states.
	 */
	private final BlockState state;
	/**
	 * Octant 0 to 7 read by setBlockBoundsBasedOnState while rendering is set. Bit 0 picks the x
	 * half, bit 1 the z half and bit 2 the y half. Example: 6 is binary 110, giving x 0 to 0.5, y
	 * 0.5 to 1 and z 0.5 to 1.
	 */
	private int cornerIndex;
	/**
	 * When true, setBlockBoundsBasedOnState shrinks the bounds to the cornerIndex octant instead
	 * of the full cube; collisionRayTrace sets it.
	 */
	private boolean rendering;
	/**
	 * Horizontal facing of the step, kept in the low two metadata bits.
	 */
	public static final PropertyDirection CONNECTION = PropertyDirection.create(KeyTableQ.strings[0x18a0 & 0x638a], FacingUtils.HORIZONTAL);
	/**
	 * Tall or low, kept as metadata bit 4 and chosen at placement from the clicked face and the
	 * hit height.
	 */
	public static final PropertyEnum<WallHeight> TALL = PropertyEnum.create(StringTable2.strings[0x18fc & 0x21e6], WallHeight.class);
	/**
	 * Derived from neighbours in getActualState and never written to metadata, so it is recomputed
	 * rather than stored.
	 */
	public static final PropertyEnum<WallShape> SHAPE = PropertyEnum.create(StringTableE.strings[0x393 & 0x1783], WallShape.class);
	
	/**
	 * Each row lists two octants in ascending order, which Arrays.binarySearch in
	 * collisionRayTrace relies on. Low rows 0 to 3 list only upper octants (bit 2 set) and tall
	 * rows 4 to 7 only lower ones. Example: row 5 omits octants 1 and 3, the lower quarter on the
	 * high-x side.
	 */
	private static final int[][] SHAPE_TABLE = new int[][]
	{
		// octants left out of the hit test, indexed by horizontal index plus 4 when tall
		{ 4, 5},
		{ 5, 7},
		{ 6, 7},
		{ 4, 6},
		{ 0, 1},
		{ 1, 3},
		{ 2, 3},
		{ 0, 2},
	};
	
	@Override
	public void onBlockPlacedBy(World world, BlockPos pos, PlayerEntity entity)
	{
		base.onBlockPlacedBy(world, pos, entity);
	}
	
	@Override
	public boolean shouldRenderFace(BlockState state, boolean leScaryBoi)
	{
		return base.shouldRenderFace(state, leScaryBoi);
	}
	
	@Override
	public boolean isFullCube()
	{
		return false;
	}
	
	@Override
	public int getMetaFromState(BlockState state)
	{
		// Bit 4 marks TALL and the low bits take 5 minus the facing's horizontal meta; SHAPE is
		// dropped. Example: TALL with horizontal meta 3 encodes as 4 | 2 = 6.
		int meta = 0;
		if (state.getValue(TALL) == WallHeight.TALL)
		{
			meta |= 4;
		}
		// Decoding 6 in getStateFromMeta yields TALL and index 5 - 2 = 3.
		meta |= 5 - state.getValue(CONNECTION).getHorizontalMeta();
		return meta;
	}
	
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos)
	{
		return base.canPlaceBlockAt(world, pos);
	}
	
	/**
	 * Reads one neighbour: east for WEST, west for EAST, north for NORTH, south for SOUTH. If that
	 * neighbour is a StairBlock of the same height, faces perpendicular, and a given adjacent cell
	 * is not an identical wall, it returns 1 or 2, with the pair swapped when tall; otherwise it
	 * returns 0. Its checks match updateOuterBounds exactly. Example: low and facing WEST, with a
	 * low east neighbour facing SOUTH and no identical wall to the north, returns 2.
	 */
	public int getShapeIndexA(WorldView worldIn, BlockPos pos)
	{
		BlockState state = worldIn.getBlockState(pos);
		Direction facing = state.getValue(CONNECTION);
		WallHeight height = state.getValue(TALL);
		boolean tall = height == WallHeight.TALL;
		
		if (facing == Direction.WEST)
		{
			BlockState east = worldIn.getBlockState(pos.east());
			if (isWall(east.getBlock()) && height == east.getValue(TALL))
			{
				Direction direction1 = east.getValue(CONNECTION);
				
				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.north(), state))
				{
					return tall ? 1 : 2;
				}
				
				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.south(), state))
				{
					return tall ? 2 : 1;
				}
			}
		}
		
		else if (facing == Direction.EAST)
		{
			BlockState west = worldIn.getBlockState(pos.west());
			if (isWall(west.getBlock()) && height == west.getValue(TALL))
			{
				Direction direction1 = west.getValue(CONNECTION);
				
				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.north(), state))
				{
					return tall ? 2 : 1;
				}
				
				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.south(), state))
				{
					return tall ? 1 : 2;
				}
			}
		}
		
		else if (facing == Direction.NORTH)
		{
			BlockState south = worldIn.getBlockState(pos.north());
			if (isWall(south.getBlock()) && height == south.getValue(TALL))
			{
				Direction direction1 = south.getValue(CONNECTION);
				
				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.east(), state))
				{
					return tall ? 2 : 1;
				}
				
				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.west(), state))
				{
					return tall ? 1 : 2;
				}
			}
		}
		
		else if (facing == Direction.SOUTH)
		{
			BlockState north = worldIn.getBlockState(pos.south());
			if (isWall(north.getBlock()) && height == north.getValue(TALL))
			{
				Direction direction1 = north.getValue(CONNECTION);
				
				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.east(), state))
				{
					return tall ? 1 : 2;
				}
				
				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.west(), state))
				{
					return tall ? 2 : 1;
				}
			}
		}
		return 0;
	}
	
	@Override
	public BlockState getActualState(BlockState state, WorldView worldIn, BlockPos pos)
	{
		// updateBoundsFromNeighbors runs the same neighbour checks as getShapeIndexB and returns
		// false exactly when that method finds a match, so the else branch only sees 1 or 2. This
		// call also overwrites the block bounds as a side effect.
		if(updateBoundsFromNeighbors(worldIn, pos))
		{
			// No inner corner was found, so the outer-corner checks decide SHAPE: 1 is RIGHT, 2 is
			// LEFT, 0 is NONE.
			switch(getShapeIndexA(worldIn, pos))
			{
				case 0:
					state = state.withProperty(SHAPE, WallShape.NONE);
					break;
				case 1:
					state = state.withProperty(SHAPE, WallShape.RIGHT);
					break;
				case 2:
					state = state.withProperty(SHAPE, WallShape.LEFT);
					break;
			}
		}
		else
		{
			// Inner corner found: 1 becomes DOWN, 2 becomes UP.
			switch(getShapeIndexB(worldIn, pos))
			{
				case 0:
					state = state.withProperty(SHAPE, WallShape.NONE);
					break;
				case 1:
					state = state.withProperty(SHAPE, WallShape.DOWN);
					break;
				case 2:
					state = state.withProperty(SHAPE, WallShape.UP);
					break;
			}
		}
		return state;
	}
	
	@Override
	public int getLightOpacity(WorldView world, BlockPos pos)
	{
		return base.getLightOpacity(world, pos);
	}
	
	@Override
	public void updateTick(World world, BlockPos pos, BlockState state, Random rand)
	{
		base.updateTick(world, pos, state, rand);
	}
	
	@Override
	public BoundingBox getBoundingBox(World world, BlockPos pos)
	{
		// Returns the base block's box, not the stair outline.
		return base.getBoundingBox(world, pos);
	}
	
	@Override
	public int tickRate(World world)
	{
		return base.tickRate(world);
	}
	
	@Override
	public float getExplosionResistance(Entity exploder)
	{
		return base.getExplosionResistance(exploder);
	}
	
	@Override
	public RenderPass getMaterialMapColor()
	{
		return base.getMaterialMapColor();
	}
	
	@Override
	public MapColor getMapColor(BlockState state)
	{
		// The state argument is ignored; the base block is asked with the model state.
		return base.getMapColor(this.state);
	}
	
	@Override
	public BlockState getStateFromMeta(int meta)
	{
		// Inverse of getMetaFromState: bit 4 selects TALL, the low two bits give index 5 minus
		// their value, and SHAPE stays NONE until getActualState.
		return getDefaultState()
				.withProperty(TALL, (meta & 4) > 0 ? WallHeight.TALL : WallHeight.LOW)
				.withProperty(CONNECTION, Direction.byHorizontalIndex(5 - (meta & 3)));
	}
	
	@Override
	public void breakBlock(World world, BlockPos pos, BlockState state)
	{
		base.breakBlock(world, pos, state);
	}
	
	@Override
	public void onBlockDestroyed(World worldIn, BlockPos pos, BlockState state)
	{
		base.onBlockDestroyed(worldIn, pos, this.state);
	}
	
	public void setPostBounds(WorldView worldIn, BlockPos pos)
	{
		// Upper half when tall, lower half otherwise
		if (worldIn.getBlockState(pos).getValue(TALL) == WallHeight.TALL)
		{
			setBlockBounds(0.0F, 0.5F, 0.0F, 1.0F, 1.0F, 1.0F);
		}
		else
		{
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.5F, 1.0F);
		}
	}
	
	/**
	 * Same structure as getShapeIndexA, but it reads the neighbour on the other side (west for
	 * WEST, east for EAST, south for NORTH, north for SOUTH) and the opposite adjacent cells. Its
	 * conditions equal those of updateBoundsFromNeighbors, so it returns nonzero exactly when that
	 * method returns false.
	 */
	public int getShapeIndexB(WorldView worldIn, BlockPos pos)
	{
		BlockState state = worldIn.getBlockState(pos);
		Direction facing = state.getValue(CONNECTION);
		WallHeight height = state.getValue(TALL);
		boolean tall = height == WallHeight.TALL;
		
		if (facing == Direction.WEST)
		{
			BlockState east = worldIn.getBlockState(pos.west());
			if (isWall(east.getBlock()) && height == east.getValue(TALL))
			{
				Direction direction1 = east.getValue(CONNECTION);

				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.south(), state))
				{
					return tall ? 1 : 2;
				}

				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.north(), state))
				{
					return tall ? 2 : 1;
				}
			}
		}

		else if (facing == Direction.EAST)
		{
			BlockState west = worldIn.getBlockState(pos.east());
			if (isWall(west.getBlock()) && height == west.getValue(TALL))
			{
				Direction direction1 = west.getValue(CONNECTION);

				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.south(), state))
				{
					return tall ? 2 : 1;
				}

				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.north(), state))
				{
					return tall ? 1 : 2;
				}
			}
		}

		else if (facing == Direction.NORTH)
		{
			BlockState south = worldIn.getBlockState(pos.south());
			if (isWall(south.getBlock()) && height == south.getValue(TALL))
			{
				Direction direction1 = south.getValue(CONNECTION);

				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.west(), state))
				{
					return tall ? 2 : 1;
				}

				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.east(), state))
				{
					return tall ? 1 : 2;
				}
			}
		}

		else if (facing == Direction.SOUTH)
		{
			BlockState north = worldIn.getBlockState(pos.north());
			if (isWall(north.getBlock()) && height == north.getValue(TALL))
			{
				Direction direction1 = north.getValue(CONNECTION);

				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.west(), state))
				{
					return tall ? 1 : 2;
				}

				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.east(), state))
				{
					return tall ? 2 : 1;
				}
			}
		}
		
		return 0;
	}
	
	@Override
	public BlockState getStateForPlacement(World worldIn, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, AbstractLivingEntity placer)
	{
		// The placer's horizontal facing becomes CONNECTION, so placer must be non-null. SHAPE
		// starts as NONE until getActualState recomputes it.
		BlockState state = super.getStateForPlacement(worldIn, pos, facing, hitX, hitY, hitZ, meta, placer).withProperty(CONNECTION, placer.getHorizontalFacing()).withProperty(SHAPE, WallShape.NONE);
		// LOW when the clicked face is UP, or a side face hit at hitY of 0.5 or below. TALL for
		// the DOWN face or a side hit above 0.5. Example: a side click at hitY 0.7 gives TALL.
		return facing != Direction.DOWN && (facing == Direction.UP || (double)hitY <= 0.5D) ? state.withProperty(TALL, WallHeight.LOW) : state.withProperty(TALL, WallHeight.TALL);
	}
	
	@Override
	public void setBlockBoundsBasedOnState(WorldView worldIn, BlockPos pos)
	{
		if(rendering)
		{
			setBlockBounds(0.5f * (cornerIndex % 2), 0.5f * ((cornerIndex / 4) % 2), 0.5f * ((cornerIndex / 2) % 2), 0.5f + 0.5f * (cornerIndex % 2), 0.5f + 0.5f * ((cornerIndex / 4) % 2), 0.5f + 0.5f * ((cornerIndex / 2) % 2));
		}
		else
		{
			setBlockBounds(0, 0, 0, 1, 1, 1);
		}
	}
	
	@Override
	public void onBlockAdded(World world, BlockPos pos, BlockState state)
	{
		// Neighbour handling runs with the model state before the base block's own add logic.
		onNeighborChanged(world, pos, this.state, CoreRegistry.SOURCE_BLOCK);
		base.onBlockAdded(world, pos, this.state);
	}
	
	/**
	 * Sets the bounds to the step piece and returns true unless an inner-corner neighbour cut it
	 * to a quarter. The facing picks a half-width strip: WEST gives x 0.5 to 1, EAST gives x 0 to
	 * 0.5, NORTH gives z 0.5 to 1, and SOUTH keeps z 0 to 0.5.
	 */
	public boolean updateBoundsFromNeighbors(WorldView worldIn, BlockPos pos)
	{
		BlockState state = worldIn.getBlockState(pos);
		Direction facing = state.getValue(CONNECTION);
		WallHeight height = state.getValue(TALL);
		boolean tall = height == WallHeight.TALL;
		
		// The step takes the half that setPostBounds leaves free: the upper half for LOW and the
		// lower half for TALL.
		float minY = 0.5f;
		float maxY = 1.0f;
		if(tall)
		{
			minY = 0.0f;
			maxY = 0.5f;
		}
		
		// These defaults are the SOUTH strip; the other facings overwrite them below.
		float minX = 0;
		float maxX = 1;
		float minZ = 0;
		float maxZ = 0.5f;
		boolean ret = true;

		if (facing == Direction.WEST)
		{
			minX = 0.5f;
			maxZ = 1.0f;

			BlockState east = worldIn.getBlockState(pos.west());
			if (isWall(east.getBlock()) && height == east.getValue(TALL))
			{
				Direction direction1 = east.getValue(CONNECTION);

				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.south(), state))
				{
					// Example: low and facing WEST, the strip is x 0.5 to 1 and z 0 to 1. A low
					// west neighbour facing SOUTH, with no identical wall to the south, cuts it to
					// z 0 to 0.5.
					maxZ = 0.5f;
					ret = false;
				}

				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.north(), state))
				{
					minZ = 0.5f;
					ret = false;
				}
			}
		}

		else if (facing == Direction.EAST)
		{
			maxX = 0.5f;
			maxZ = 1.0f;

			BlockState west = worldIn.getBlockState(pos.east());
			if (isWall(west.getBlock()) && height == west.getValue(TALL))
			{
				Direction direction1 = west.getValue(CONNECTION);

				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.south(), state))
				{
					maxZ = 0.5f;
					ret = false;
				}

				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.north(), state))
				{
					minZ = 0.5f;
					ret = false;
				}
			}
		}

		else if (facing == Direction.NORTH)
		{
			minZ = 0.5f;
			maxZ = 1.0f;

			BlockState south = worldIn.getBlockState(pos.south());
			if (isWall(south.getBlock()) && height == south.getValue(TALL))
			{
				Direction direction1 = south.getValue(CONNECTION);

				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.west(), state))
				{
					maxX = 0.5f;
					ret = false;
				}

				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.east(), state))
				{
					minX = 0.5f;
					ret = false;
				}
			}
		}

		else if (facing == Direction.SOUTH)
		{
			BlockState north = worldIn.getBlockState(pos.north());
			if (isWall(north.getBlock()) && height == north.getValue(TALL))
			{
				Direction direction1 = north.getValue(CONNECTION);

				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.west(), state))
				{
					maxX = 0.5f;
					ret = false;
				}

				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.east(), state))
				{
					minX = 0.5f;
					ret = false;
				}
			}
		}
		
		// The bounds are written even when nothing matched, so callers can read them right after.
		setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
		return ret;
	}
	
	public static boolean isWall(Block2 blockIn)
	{
		// Any StairBlock counts, whatever its base block.
		return blockIn instanceof StairBlock;
	}
	
	@Override
	protected StateTable createStateContainer()
	{
		return new StateTable(this, CONNECTION, TALL, SHAPE);
	}
	
	@Override
	public void randomTick(World world, BlockPos pos, BlockState state, Random rand)
	{
		base.randomTick(world, pos, state, rand);
	}
	
	/**
	 * Material, hardness and sound come from the model's block. Resistance is a third of the base
	 * value and light opacity is 255. The default state is set before base is assigned.
	 */
	protected StairBlock(BlockState modelState)
	{
		super(modelState.getBlock().material);
		setDefaultState(stateContainer.getDefaultState()
				.withProperty(CONNECTION, Direction.SOUTH)
				.withProperty(TALL, WallHeight.LOW)
				.withProperty(SHAPE, WallShape.NONE));
		base = modelState.getBlock();
		state = modelState;
		setHardness(base.hardness);
		setResistance(base.resistance / 3.0f);
		setSoundType(base.stepSound);
		setLightOpacity(255);
		setCreativeTab(CreativeTab.VOID_CATEGORY);
	}
	
	public static boolean isSameWall(WorldView worldIn, BlockPos pos, BlockState state)
	{
		BlockState blockstate = worldIn.getBlockState(pos);
		// Compares height and facing only; SHAPE and the base block are not checked.
		return isWall(blockstate.getBlock()) && blockstate.getValue(TALL) == state.getValue(TALL) && blockstate.getValue(CONNECTION) == state.getValue(CONNECTION);
	}
	
	@Override
	public BlockTarget collisionRayTrace(World world, BlockPos pos, Vector3d start, Vector3d end)
	{
		// One slot per octant; null means no hit or an omitted octant.
		BlockTarget[] results = new BlockTarget[8];
		BlockState state = world.getBlockState(pos);
		int meta = state.getValue(CONNECTION).getHorizontalIndex();
		boolean tall = state.getValue(TALL) == WallHeight.TALL;
		// Example: horizontal index 1 and TALL selects row 5, which skips octants 1 and 3.
		int[] omittedIndices = SHAPE_TABLE[meta + (tall ? 4 : 0)];
		// Setting rendering, and cornerIndex on each pass, makes setBlockBoundsBasedOnState yield
		// that octant's box instead of the full cube.
		rendering = true;
		for(int i = 0; i < 8; i++)
		{
			cornerIndex = i;
			if(Arrays.binarySearch(omittedIndices, i) < 0) // only octants not listed for this orientation
			{
				results[i] = super.collisionRayTrace(world, pos, start, end);
			}
		}
		for(int i : omittedIndices)
		{
			results[i] = null;
		}
		// Keeps the hit whose point has the largest squared distance to end. Returns null when no
		// octant was hit, and a hit exactly at end, with distance 0, is never chosen.
		BlockTarget best = null;
		double dist = 0;
		for(BlockTarget hit : results)
		{
			if(hit != null)
			{
				double newDist = hit.vector.distanceSquared(end);
				if(newDist > dist)
				{
					best = hit;
					dist = newDist;
				}
			}
		}
		return best;
	}
	
	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState state, PlayerEntity player, Direction direction, float hitX, float hitY, float hitZ)
	{
		// Activation reaches the base block with the model state, DOWN and zero hit coordinates,
		// so the actual click position is not passed on.
		return base.onBlockActivated(world, pos, this.state, player, Direction.DOWN, 0, 0, 0);
	}
	
	/**
	 * Runs the same checks as getShapeIndexA. Only when one matches does it set the outer-corner
	 * quarter and return true; otherwise it leaves the bounds untouched. Example: facing NORTH
	 * with a matching neighbour facing EAST gives x 0 to 0.5 and z 0 to 0.5.
	 */
	public boolean updateOuterBounds(WorldView worldIn, BlockPos pos)
	{
		BlockState state = worldIn.getBlockState(pos);
		Direction facing = state.getValue(CONNECTION);
		WallHeight height = state.getValue(TALL);
		boolean tall = height == WallHeight.TALL;
		
		float minY = 0.5f;
		float maxY = 1.0f;
		if(tall)
		{
			minY = 0.0f;
			maxY = 0.5f;
		}
		
		float minX = 0;
		float maxX = 0.5f;
		float minZ = 0.5f;
		float maxZ = 1f;
		boolean ret = false;

		if (facing == Direction.WEST)
		{
			BlockState east = worldIn.getBlockState(pos.east());
			if (isWall(east.getBlock()) && height == east.getValue(TALL))
			{
				Direction direction1 = east.getValue(CONNECTION);

				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.north(), state))
				{
					minZ = 0f;
					maxZ = 0.5f;
					ret = true;
				}

				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.south(), state))
				{
					minZ = 0.5f;
					maxZ = 1.0f;
					ret = true;
				}
			}
		}

		else if (facing == Direction.EAST)
		{
			BlockState west = worldIn.getBlockState(pos.west());
			if (isWall(west.getBlock()) && height == west.getValue(TALL))
			{
				minX = 0.5f;
				maxX = 1;

				Direction direction1 = west.getValue(CONNECTION);

				if (direction1 == Direction.SOUTH && !isSameWall(worldIn, pos.north(), state))
				{
					minZ = 0f;
					maxZ = 0.5f;
					ret = true;
				}

				else if (direction1 == Direction.NORTH && !isSameWall(worldIn, pos.south(), state))
				{
					minZ = 0.5f;
					maxZ = 1.0f;
					ret = true;
				}
			}
		}

		else if (facing == Direction.NORTH)
		{
			BlockState south = worldIn.getBlockState(pos.north());
			if (isWall(south.getBlock()) && height == south.getValue(TALL))
			{
				minZ = 0;
				maxZ = 0.5f;
				Direction direction1 = south.getValue(CONNECTION);

				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.east(), state))
				{
					ret = true;
				}

				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.west(), state))
				{
					minX = 0.5f;
					maxX = 1;
					ret = true;
				}
			}
		}

		else if (facing == Direction.SOUTH)
		{
			BlockState north = worldIn.getBlockState(pos.south());
			if (isWall(north.getBlock()) && height == north.getValue(TALL))
			{
				Direction direction1 = north.getValue(CONNECTION);

				if (direction1 == Direction.EAST && !isSameWall(worldIn, pos.east(), state))
				{
					ret = true;
				}

				else if (direction1 == Direction.WEST && !isSameWall(worldIn, pos.west(), state))
				{
					minX = 0.5f;
					maxX = 1;
					ret = true;
				}
			}
		}
		
		if(ret)
		{
			setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
		}
		return ret;
	}
	
	@Override
	public void onBlockExploded(World world, BlockPos pos, Explosion explosionIn)
	{
		base.onBlockExploded(world, pos, explosionIn);
	}
	
	@Override
	public void addCollisionBoxesToList(World worldIn, BlockPos pos, BlockState state, BoundingBox mask, List<BoundingBox> list, Entity collidingEntity)
	{
		// Each super call collects the bounds set just before it: first the slab, then the step.
		setPostBounds(worldIn, pos);
		super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
		
		boolean ret = updateBoundsFromNeighbors(worldIn, pos);
		super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
		
		// The outer quarter is added only when the step stayed a half strip. The short-circuit
		// skips updateOuterBounds when it did not.
		if(ret && updateOuterBounds(worldIn, pos))
		{
			super.addCollisionBoxesToList(worldIn, pos, state, mask, list, collidingEntity);
		}

		// Restores the full cube, since the steps above leave the shared bounds at a partial box.
		setBlockBounds(0, 0, 0, 1, 1, 1);
	}
	
	@Override
	public boolean isTopSolid()
	{
		return false;
	}
	
	@Override
	public void onEntityCollidedWithBlock(World world, BlockPos pos, Entity entity)
	{
		base.onEntityCollidedWithBlock(world, pos, entity);
	}
	
	@Override
	public boolean canSpawnHere()
	{
		return base.canSpawnHere();
	}
	
	@Override
	public Vector3d modifyAcceleration(World world, BlockPos pos, Entity entity, Vector3d motion)
	{
		return base.modifyAcceleration(world, pos, entity, motion);
	}
}
