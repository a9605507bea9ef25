/*
 * Base for the pieces of a generated structure. Each piece holds a world-space bounding box, an
 * orientation and a type number. Its drawing helpers take piece-local coordinates, map them
 * through transformX, transformY and transformZ, and write only where the result lies inside the
 * box the caller passes in. rotateData turns block data values to match the orientation. createTag
 * and readFromTag save and restore the box, orientation, type and entrance kind. The child helpers
 * work out where a neighbouring piece joins and hand its placement to StructurePieces.placePiece.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class StructurePiece
{
	/**
	 * Null means no transform: local coordinates are used unchanged as world coordinates.
	 */
	protected Direction orientation;
	protected int componentType;
	/**
	 * World-space box. The transforms offset from its min corner, except NORTH Z and WEST X, which
	 * count back from the max.
	 */
	protected BlockBox boundingBox;
	
	/**
	 * Fills a dome within the local bounds. x and z are scaled to -1..1 about the center, while y
	 * runs from 0 at the bottom to just under 1 at the top, so the shape is widest at minTY and
	 * narrows upward. A cell is set when the sum of squares is at most 1.05. With allowAirOnly,
	 * cells whose current material is EMPTY are skipped. Example: xSize 5 from 0 gives xCenter
	 * 2.5, so x = 0 gives xRel -1.
	 */
	protected void fillSphere(World world, BlockBox box, int minTX, int minTY, int minTZ, int maxTX, int maxTY, int maxTZ, BlockState state, boolean allowAirOnly)
	{
		float xSize = maxTX - minTX + 1;
		float ySize = maxTY - minTY + 1;
		float zSize = maxTZ - minTZ + 1;
		float xCenter = (float) minTX + xSize / 2.0F;
		float zCenter = (float) minTZ + zSize / 2.0F;
		for (int y = minTY; y <= maxTY; ++y)
		{
			float yRel = (float) (y - minTY) / ySize;
			for (int x = minTX; x <= maxTX; ++x)
			{
				float xRel = ((float) x - xCenter) / (xSize * 0.5F);
				for (int z = minTZ; z <= maxTZ; ++z)
				{
					float zRel = ((float) z - zCenter) / (zSize * 0.5F);
					if ((!allowAirOnly || this.getBlockState(world, x, y, z, box).getBlock().getMaterial() != Material.EMPTY) && xRel * xRel + yRel * yRel + zRel * zRel <= 1.05F)
					{
						this.setBlockState(world, state, x, y, z, box);
					}
				}
			}
		}
	}
	
	public BlockPos getCenter()
	{
		return new BlockPos(this.boundingBox.getCenter());
	}
	
	public BlockBox getBoundingBox()
	{
		return this.boundingBox;
	}
	
	/**
	 * Starting at the transformed position, turns each non-replaceable block to air while moving
	 * up. It stops at the first replaceable block or on reaching y 255, which is left as it is.
	 */
	protected void fillColumnUp(World world, int startX, int startY, int startZ, BlockBox box)
	{
		BlockPos pos = new BlockPos(this.transformX(startX, startZ), this.transformY(startY), this.transformZ(startX, startZ));
		// Only the start is checked against box; the cleared column above it may leave the box.
		if (!box.contains(pos))
		{
			return;
		}
		while (!world.isReplaceable(pos))
		{
			if (pos.getY() >= 255)
			{
				break;
			}
			world.setBlockStateFlags(pos, Blocks.AIR.getDefaultState(), 2);
			pos = pos.up();
		}
	}
	
	/**
	 * Places a chest whose facing value has been turned by rotateData, then fills it from list
	 * through LootHelper. Returns false and places nothing when the spot is outside box or already
	 * holds a chest.
	 */
	protected boolean placeLootChest(World world, BlockBox box, Random rand, int x, int y, int z, int facing, List<LootHelper> list, int weightSum)
	{
		BlockPos pos = new BlockPos(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
		if (box.contains(pos) && world.getBlockState(pos).getBlock() != Blocks.CHEST)
		{
			world.setBlockStateFlags(pos, Blocks.CHEST.getStateFromMeta(this.rotateData(Blocks.CHEST, facing)), 2);
			BlockEntityBase tileentity = world.getTileEntity(pos);
			if (tileentity instanceof ChestBlockEntity)
			{
				LootHelper.fillInventory(rand, list, (ChestBlockEntity) tileentity, weightSum);
			}
			return true;
		}
		return false;
	}
	
	/**
	 * Passes the transformed spot and the facing turned by rotateY to DoorItem.placeBedBlocks.
	 * Spots outside box are ignored.
	 */
	protected void placeDoor(World world, BlockBox box, Random rand, int originX, int originY, int originZ, Direction facing, Block2 door)
	{
		BlockPos pos = new BlockPos(this.transformX(originX, originZ), this.transformY(originY), this.transformZ(originX, originZ));
		if (box.contains(pos))
		{
			DoorItem.placeBedBlocks(world, pos, facing.rotateY(), door);
		}
	}
	
	protected void placeWithChance(World world, BlockBox box, Random rand, float chance, int x, int y, int z, BlockState block)
	{
		// One random float is drawn on every call, even when the spot falls outside box, so the
		// random sequence does not depend on clipping.
		if (rand.nextFloat() < chance)
		{
			this.setBlockState(world, block, x, y, z, box);
		}
	}
	
	/**
	 * Writes block downward from the transformed start while the cell is replaceable, either by
	 * world.isReplaceable or by its material, and y is above 1. The lowest cell written is
	 * therefore y 2. As in fillColumnUp, only the start is checked against box.
	 */
	protected void fillColumnDown(World world, BlockState block, int startX, int startY, int startZ, BlockBox box)
	{
		int x = this.transformX(startX, startZ);
		int y = this.transformY(startY);
		int z = this.transformZ(startX, startZ);
		if (!box.contains(new BlockPos(x, y, z)))
		{
			return;
		}
		while ((world.isReplaceable(new BlockPos(x, y, z)) || world.getBlockState(new BlockPos(x, y, z)).getBlock().getMaterial().isReplaceable()) && y > 1)
		{
			world.setBlockStateFlags(new BlockPos(x, y, z), block, 2);
			--y;
		}
	}
	
	/**
	 * Y is only offset by the box floor; orientation never flips it.
	 */
	protected int transformY(int input)
	{
		return this.orientation == null ? input : input + this.boundingBox.minY;
	}
	
	/**
	 * Grows this piece's own box (the field) by one on every side, clips it to the parameter box,
	 * and scans the six faces of that region. It checks bottom and top first, then the two Z
	 * faces, then the two X faces. Returns true at the first cell whose material is replaceable,
	 * and false only when no face cell is.
	 */
	protected boolean hasSolidBoundary(World world, BlockBox boundingBox)
	{
		int minTX = Math.max(this.boundingBox.minX - 1, boundingBox.minX);
		int minTY = Math.max(this.boundingBox.minY - 1, boundingBox.minY);
		int minTZ = Math.max(this.boundingBox.minZ - 1, boundingBox.minZ);
		int maxTX = Math.min(this.boundingBox.maxX + 1, boundingBox.maxX);
		int maxTY = Math.min(this.boundingBox.maxY + 1, boundingBox.maxY);
		int maxTZ = Math.min(this.boundingBox.maxZ + 1, boundingBox.maxZ);
		PosNode mpos = new PosNode();
		for (int i = minTX; i <= maxTX; ++i)
		{
			for (int k = minTZ; k <= maxTZ; ++k)
			{
				if (world.getBlockState(mpos.set(i, minTY, k)).getBlock().getMaterial().isReplaceable())
				{
					return true;
				}
				if (world.getBlockState(mpos.set(i, maxTY, k)).getBlock().getMaterial().isReplaceable())
				{
					return true;
				}
			}
		}
		for (int i = minTX; i <= maxTX; ++i)
		{
			for (int j = minTY; j <= maxTY; ++j)
			{
				if (world.getBlockState(mpos.set(i, j, minTZ)).getBlock().getMaterial().isReplaceable())
				{
					return true;
				}
				if (world.getBlockState(mpos.set(i, j, maxTZ)).getBlock().getMaterial().isReplaceable())
				{
					return true;
				}
			}
		}
		for (int k = minTZ; k <= maxTZ; ++k)
		{
			for (int j = minTY; j <= maxTY; ++j)
			{
				if (world.getBlockState(mpos.set(minTX, j, k)).getBlock().getMaterial().isReplaceable())
				{
					return true;
				}
				if (world.getBlockState(mpos.set(maxTX, j, k)).getBlock().getMaterial().isReplaceable())
				{
					return true;
				}
			}
		}
		return false;
	}
	
	protected void readAdditional(CompoundTag nbt)
	{
		// A missing key falls back to FIRST; a name that matches no constant makes valueOf throw
		// IllegalArgumentException.
		this.entrance = PieceKind.valueOf(nbt.hasKey("EntryDoor") ? nbt.getString("EntryDoor") : PieceKind.FIRST.name());
	}
	
	public abstract boolean addComponentParts(World world, Random rand, BlockBox boundingBox);
	
	// Maps a piece-local coordinate to a world Z coordinate according to the orientation
	protected int transformZ(int i, int j)
	{
		// NORTH counts back from maxZ, SOUTH forward from minZ, and WEST and EAST take the local x
		// as the Z offset. For example, with minZ 10, maxZ 20 and NORTH, j 2 gives 18.
		if (this.orientation == null)
		{
			return j;
		}
		switch (this.orientation)
		{
			case NORTH:
				return this.boundingBox.maxZ - j;
			case SOUTH:
				return this.boundingBox.minZ + j;
			case WEST:
			case EAST:
				return this.boundingBox.minZ + i;
			default:
				return j;
		}
	}
	
	/**
	 * Writes air to every cell of the local region whose transformed position lies inside
	 * boundingBox, going through y, then x, then z.
	 */
	protected void fillBlocks(World world, BlockBox boundingBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ)
	{
		for (int y = minY; y <= maxY; ++y)
		{
			for (int x = minX; x <= maxX; ++x)
			{
				for (int z = minZ; z <= maxZ; ++z)
				{
					this.setBlockState(world, Blocks.AIR.getDefaultState(), x, y, z, boundingBox);
				}
			}
		}
	}
	
	/**
	 * Returns the first piece in list order whose box is non-null and overlaps box, or null when
	 * none does, including for an empty list.
	 */
	public static StructurePiece findIntersecting(List<StructurePiece> pieces, BlockBox box)
	{
		for (StructurePiece structurePiece : pieces)
		{
			if (structurePiece.getBoundingBox() == null || !structurePiece.getBoundingBox().intersects(box))
			{
				continue;
			}
			return structurePiece;
		}
		return null;
	}
	
	protected BlockState getBlockState(World world, int i, int j, int k, BlockBox boundingBox)
	{
		int xx = transformX(i, k);
		int yy = transformY(j);
		int zz = transformZ(i, k);
		BlockPos pos = new BlockPos(xx, yy, zz);
		// Positions outside boundingBox read as the default air state without the world being
		// asked.
		if (!boundingBox.contains(pos))
		{
			return Blocks.AIR.getDefaultState();
		}
		return world.getBlockState(pos);
	}
	
	/**
	 * Shifts the box object in place; anyone holding it from getBoundingBox sees the change.
	 */
	public void move(int x, int y, int z)
	{
		this.boundingBox.move(x, y, z);
	}
	
	// Rotates a block's data value so that it matches this piece's orientation
	protected int rotateData(Block2 block, int input)
	{
		// Each block family has its own table. NORTH or a null orientation, and any block or value
		// not listed, fall through to return input unchanged. Stair example: WEST turns 0 into 2
		// and 3 into 1.
		if (block == Blocks.RAIL)
		{
			// Under WEST or EAST, rails map 1 to 0 and every other value to 1.
			if (this.orientation == Direction.WEST || this.orientation == Direction.EAST)
			{
				if (input == 1)
				{
					return 0;
				}
				else
				{
					return 1;
				}
			}
		}
		else if (block instanceof DiodeBlock)
		{
			if (this.orientation == Direction.SOUTH)
			{
				if (input == 0)
				{
					return 2;
				}
				if (input == 2)
				{
					return 0;
				}
			}
			else if (this.orientation == Direction.WEST)
			{
				// Adds one in the low two bits, so 3 becomes 0.
				return input + 1 & 3;
			}
			else if (this.orientation == Direction.EAST)
			{
				// Adding three in the low two bits steps one back, so 0 becomes 3.
				return input + 3 & 3;
			}
		}
		else if (block == Blocks.STONE_STAIRS || block == Blocks.OAK_STAIRS || block == Blocks.NETHER_BRICK_STAIRS || block == Blocks.STONE_BRICK_STAIRS || block == Blocks.SANDSTONE_STAIRS)
		{
			if (this.orientation == Direction.SOUTH)
			{
				if (input == 2)
				{
					return 3;
				}
				if (input == 3)
				{
					return 2;
				}
			}
			else if (this.orientation == Direction.WEST)
			{
				if (input == 0)
				{
					return 2;
				}
				if (input == 1)
				{
					return 3;
				}
				if (input == 2)
				{
					return 0;
				}
				if (input == 3)
				{
					return 1;
				}
			}
			else if (this.orientation == Direction.EAST)
			{
				if (input == 0)
				{
					return 2;
				}
				if (input == 1)
				{
					return 3;
				}
				if (input == 2)
				{
					return 1;
				}
				if (input == 3)
				{
					return 0;
				}
			}
		}
		else if (block == Blocks.LADDER)
		{
			if (this.orientation == Direction.SOUTH)
			{
				// Ladder values are full direction indices from getIndex, not horizontal indices.
				if (input == Direction.NORTH.getIndex())
				{
					return Direction.SOUTH.getIndex();
				}
				if (input == Direction.SOUTH.getIndex())
				{
					return Direction.NORTH.getIndex();
				}
			}
			else if (this.orientation == Direction.WEST)
			{
				if (input == Direction.NORTH.getIndex())
				{
					return Direction.WEST.getIndex();
				}
				if (input == Direction.SOUTH.getIndex())
				{
					return Direction.EAST.getIndex();
				}
				if (input == Direction.WEST.getIndex())
				{
					return Direction.NORTH.getIndex();
				}
				if (input == Direction.EAST.getIndex())
				{
					return Direction.SOUTH.getIndex();
				}
			}
			else if (this.orientation == Direction.EAST)
			{
				if (input == Direction.NORTH.getIndex())
				{
					return Direction.EAST.getIndex();
				}
				if (input == Direction.SOUTH.getIndex())
				{
					return Direction.WEST.getIndex();
				}
				if (input == Direction.WEST.getIndex())
				{
					return Direction.NORTH.getIndex();
				}
				if (input == Direction.EAST.getIndex())
				{
					return Direction.SOUTH.getIndex();
				}
			}
		}
		else if (block == Blocks.STONE_BUTTON)
		{
			if (this.orientation == Direction.SOUTH)
			{
				// Button values 3 and 4 swap under SOUTH; other values pass through.
				if (input == 3)
				{
					return 4;
				}
				if (input == 4)
				{
					return 3;
				}
			}
			else if (this.orientation == Direction.WEST)
			{
				if (input == 3)
				{
					return 1;
				}
				if (input == 4)
				{
					return 2;
				}
				if (input == 2)
				{
					return 3;
				}
				if (input == 1)
				{
					return 4;
				}
			}
			else if (this.orientation == Direction.EAST)
			{
				if (input == 3)
				{
					return 2;
				}
				if (input == 4)
				{
					return 1;
				}
				if (input == 2)
				{
					return 3;
				}
				if (input == 1)
				{
					return 4;
				}
			}
		}
		else if (block == Blocks.TRIPWIRE_HOOK || block instanceof AbstractMaterialBlock)
		{
			// These blocks store horizontal indices, so input is decoded with fromHorizontalIndex
			// before comparing.
			Direction dir = Direction.fromHorizontalIndex(input);
			if (this.orientation == Direction.SOUTH)
			{
				if (dir == Direction.SOUTH || dir == Direction.NORTH)
				{
					return dir.getOpposite().getHorizontalIndex();
				}
			}
			else if (this.orientation == Direction.WEST)
			{
				if (dir == Direction.NORTH)
				{
					return Direction.WEST.getHorizontalIndex();
				}
				if (dir == Direction.SOUTH)
				{
					return Direction.EAST.getHorizontalIndex();
				}
				if (dir == Direction.WEST)
				{
					return Direction.NORTH.getHorizontalIndex();
				}
				if (dir == Direction.EAST)
				{
					return Direction.SOUTH.getHorizontalIndex();
				}
			}
			else if (this.orientation == Direction.EAST)
			{
				if (dir == Direction.NORTH)
				{
					return Direction.EAST.getHorizontalIndex();
				}
				if (dir == Direction.SOUTH)
				{
					return Direction.WEST.getHorizontalIndex();
				}
				if (dir == Direction.WEST)
				{
					return Direction.NORTH.getHorizontalIndex();
				}
				if (dir == Direction.EAST)
				{
					return Direction.SOUTH.getHorizontalIndex();
				}
			}
		}
		else if (block == Blocks.PISTON || block == Blocks.STICKY_PISTON || block == Blocks.LEVER || block == Blocks.CHEST)
		{
			if (this.orientation == Direction.SOUTH)
			{
				// Compared as full getIndex values; under SOUTH only north and south are flipped.
				if (input == Direction.NORTH.getIndex() || input == Direction.SOUTH.getIndex())
				{
					return Direction.fromIndex(input).getOpposite().getIndex();
				}
			}
			else if (this.orientation == Direction.WEST)
			{
				if (input == Direction.NORTH.getIndex())
				{
					return Direction.WEST.getIndex();
				}
				if (input == Direction.SOUTH.getIndex())
				{
					return Direction.EAST.getIndex();
				}
				if (input == Direction.WEST.getIndex())
				{
					return Direction.NORTH.getIndex();
				}
				if (input == Direction.EAST.getIndex())
				{
					return Direction.SOUTH.getIndex();
				}
			}
			else if (this.orientation == Direction.EAST)
			{
				if (input == Direction.NORTH.getIndex())
				{
					return Direction.EAST.getIndex();
				}
				if (input == Direction.SOUTH.getIndex())
				{
					return Direction.WEST.getIndex();
				}
				if (input == Direction.WEST.getIndex())
				{
					return Direction.NORTH.getIndex();
				}
				if (input == Direction.EAST.getIndex())
				{
					return Direction.SOUTH.getIndex();
				}
			}
		}
		return input;
	}
	
	public void addChildren(StructurePiece start, List<StructurePiece> structures, Random rand)
	{
	}
	
	protected void fillRandomHollow(World world, BlockBox box, Random rand, float chance, int minTX, int minTY, int minTZ, int maxTX, int maxTY, int maxTZ, BlockState blockstate, BlockState blockstate1, boolean allowAirOnly)
	{
		for (int y = minTY; y <= maxTY; ++y)
		{
			for (int x = minTX; x <= maxTX; ++x)
			{
				for (int z = minTZ; z <= maxTZ; ++z)
				{
					// The random float is drawn before the allowAirOnly test, so each cell costs
					// one draw either way. Since nextFloat is below 1, chance 1 passes every cell.
					if (!(rand.nextFloat() <= chance) || allowAirOnly && getBlockState(world, x, y, z, box).getBlock().getMaterial() == Material.EMPTY)
					{
						continue;
					}
					// Cells on any face of the region get blockstate and inner cells get
					// blockstate1.
					if (!(y == minTY || y == maxTY || x == minTX || x == maxTX || z == minTZ || z == maxTZ))
					{
						this.setBlockState(world, blockstate1, x, y, z, box);
					}
					else this.setBlockState(world, blockstate, x, y, z, box);
				}
			}
		}
	}
	
	/**
	 * The same shell and core split without randomness: bs1 on the outer faces, bs2 inside. A
	 * region one cell thick on some axis is all shell. With allowAirOnly, cells whose material is
	 * EMPTY are left alone.
	 */
	protected void fillHollow(World world, BlockBox box, int minTX, int minTY, int minTZ, int maxTX, int maxTY, int maxTZ, BlockState bs1, BlockState bs2, boolean allowAirOnly)
	{
		for (int y = minTY; y <= maxTY; ++y)
		{
			for (int x = minTX; x <= maxTX; ++x)
			{
				for (int z = minTZ; z <= maxTZ; ++z)
				{
					if (allowAirOnly && getBlockState(world, x, y, z, box).getBlock().getMaterial() == Material.EMPTY)
					{
						continue;
					}
					if (!(y == minTY || y == maxTY || x == minTX || x == maxTX || z == minTZ || z == maxTZ))
					{
						this.setBlockState(world, bs2, x, y, z, box);
					}
					else this.setBlockState(world, bs1, x, y, z, box);
				}
			}
		}
	}
	
	protected StructurePiece(int type)
	{
		this.componentType = type;
	}
	
	public CompoundTag createTag()
	{
		// Writes the piece id, box, orientation and type, then lets writeAdditional add the
		// entrance.
		CompoundTag nbt = new CompoundTag();
		nbt.setString(KeyTableQ.strings[0x4bb7 & 0x13d7], PieceRegistry.getPieceId(this));
		nbt.setTag(KeyTableR.strings[~0x760f & 0x3f2], this.boundingBox.toIntArrayTag());
		// -1 stands for a null orientation; readFromTag turns it back into null.
		nbt.setInteger(KeyTableR.strings[0x1f1 & ~0x2e0e], this.orientation == null ? -1 : this.orientation.getHorizontalIndex());
		nbt.setInteger(KeyTableR.strings[0x5f2 & 0x4bfa], this.componentType);
		writeAdditional(nbt);
		return nbt;
	}
	
	protected void writeAdditional(CompoundTag nbt)
	{
		nbt.setString("EntryDoor", this.entrance.name());
	}
	
	public void readFromTag(World world, CompoundTag nbt)
	{
		// The box is replaced only when its key is present; otherwise the current box is kept.
		if (nbt.hasKey(KeyTableR.strings[0x21f2 & ~0x7003]))
		{
			this.boundingBox = new BlockBox(nbt.getIntArray(KeyTableR.strings[0x11fd & ~0x760d]));
		}
		int i = nbt.getInteger(KeyTableR.strings[0xdf1 & 0x1f9]);
		this.orientation = i == -1 ? null : Direction.fromHorizontalIndex(i);
		this.componentType = nbt.getInteger(KeyTableR.strings[~0x6c0d & 0x5f3]);
		// Subclass data is read last, after box, orientation and type are set.
		this.readAdditional(nbt);
	}
	
	protected boolean placeTileBlock(World world, BlockBox box, Random rand, int x, int y, int z, List<LootHelper> list, int weightSum)
	{
		// Like placeLootChest, except the chest state comes from getPlacementState for this spot
		// instead of rotated metadata.
		BlockPos pos = new BlockPos(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
		// Skips a cell that already holds a chest, so its contents are set only when it is first
		// placed.
		if (box.contains(pos) && world.getBlockState(pos).getBlock() != Blocks.CHEST)
		{
			BlockState state = Blocks.CHEST.getDefaultState();
			world.setBlockStateFlags(pos, Blocks.CHEST.getPlacementState(world, pos, state), 2);
			BlockEntityBase tileentity = world.getTileEntity(pos);
			if (tileentity instanceof ChestBlockEntity)
			{
				LootHelper.fillInventory(rand, list, (ChestBlockEntity) tileentity, weightSum);
			}
			return true;
		}
		return false;
	}
	
	public StructurePiece()
	{
	}
	
	// Maps a piece-local coordinate to a world X coordinate according to the orientation
	protected int transformX(int x, int z)
	{
		if (this.orientation == null)
		{
			return x;
		}
		switch (this.orientation)
		{
			case NORTH:
			case SOUTH:
				return this.boundingBox.minX + x;
			case WEST:
				return this.boundingBox.maxX - z;
			case EAST:
				return this.boundingBox.minX + z;
			default:
				return x;
		}
	}
	
	protected void fillWithSelector(World world, BlockBox box, int minTX, int minTY, int minTZ, int maxTX, int maxTY, int maxTZ, boolean allowAirOnly, Random rand, BlockSelector selector)
	{
		for (int y = minTY; y <= maxTY; ++y)
		{
			for (int x = minTX; x <= maxTX; ++x)
			{
				for (int z = minTZ; z <= maxTZ; ++z)
				{
					// With allowAirOnly, cells whose material is EMPTY are skipped without the
					// selector being called.
					if (allowAirOnly && getBlockState(world, x, y, z, box).getBlock().getMaterial() == Material.EMPTY)
					{
						continue;
					}
					// The selector keeps its choice in a field, so selectBlock must run before
					// getBlock for each cell. The flag is true on any face of the region.
					selector.selectBlock(rand, x, y, z, y == minTY || y == maxTY || x == minTX || x == maxTX || z == minTZ || z == maxTZ);
					setBlockState(world, selector.getBlock(), x, y, z, box);
				}
			}
		}
	}
	
	protected void setBlockState(World world, BlockState blockstate, int x, int y, int z, BlockBox boundingBox)
	{
		// Writes whose transformed position lies outside boundingBox are dropped silently; the
		// fill helpers write through here and share this clip.
		BlockPos pos = new BlockPos(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
		if (boundingBox.contains(pos))
		{
			world.setBlockStateFlags(pos, blockstate, 2);
		}
	}
	
	public int getType()
	{
		return this.componentType;
	}
	/** What fills this piece's entrance, chosen once when an underground piece is made. */
	protected PieceKind entrance = PieceKind.FIRST;

	/** Deep enough for an underground piece: the box exists and stays above y 10. */
	protected static boolean isValidBox(BlockBox box)
	{
		return box != null && box.minY > 10;
	}

	protected PieceKind chooseEntrance(Random rand)
	{
		// Rolls 0 to 4: 2, 3 and 4 give WOOD_DOOR, GRATES and IRON_DOOR, while 0 or 1 give FIRST,
		// so FIRST comes up two times in five.
		int roll = rand.nextInt(5);
		return roll == 2 ? PieceKind.WOOD_DOOR : (roll == 3 ? PieceKind.GRATES : (roll == 4 ? PieceKind.IRON_DOOR : PieceKind.FIRST));
	}

	/** A stone brick frame three wide and three high at x, y, z, filled as the kind says. */
	protected void placeEntrance(World world, Random rand, BlockBox box, PieceKind kind, int x, int y, int z)
	{
		// Both states are stone brick, so this lays a solid 3x3 slab in plane z. The two lower
		// middle cells are then opened or barred, and the top middle stays brick.
		this.fillHollow(world, box, x, y, z, x + 2, y + 2, z, Blocks.stoneBrick.getDefaultState(), Blocks.stoneBrick.getDefaultState(), false);
		BlockState fill = kind == PieceKind.GRATES ? Blocks.IRON_BARS.getDefaultState() : Blocks.air.getDefaultState();
		this.setBlockState(world, fill, x + 1, y, z, box);
		this.setBlockState(world, fill, x + 1, y + 1, z, box);
		if (kind == PieceKind.WOOD_DOOR || kind == PieceKind.IRON_DOOR)
		{
			// The door faces the piece orientation, or NORTH when there is none.
			this.placeDoor(world, box, rand, x + 1, y, z, this.orientation == null ? Direction.NORTH : this.orientation, kind == PieceKind.IRON_DOOR ? Blocks.diodeBlock7 : Blocks.OAK_DOOR);
		}
		if (kind == PieceKind.IRON_DOOR)
		{
			// A stone button on each face of the wall beside the iron door opens it.
			this.setBlockState(world, Blocks.STONE_BUTTON.getStateFromMeta(this.rotateData(Blocks.STONE_BUTTON, 4)), x + 2, y + 1, z + 1, box);
			this.setBlockState(world, Blocks.STONE_BUTTON.getStateFromMeta(this.rotateData(Blocks.STONE_BUTTON, 3)), x + 2, y + 1, z - 1, box);
		}
	}

	/** Facing of a child joined ahead (side 0), to the left (1) or to the right (2). */
	protected Direction childFacing(int side)
	{
		// Any side other than 0 or 1 is treated as right. Left is WEST for pieces running along Z
		// and NORTH otherwise; right is EAST or SOUTH. Side 0 with a null orientation returns
		// null.
		boolean alongZ = this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH;
		return side == 0 ? this.orientation : (side == 1 ? (alongZ ? Direction.WEST : Direction.NORTH) : (alongZ ? Direction.EAST : Direction.SOUTH));
	}

	/** Where a child on that side joins, offX along this piece's side and offY above its floor. */
	protected BlockPos childPos(int side, int offX, int offY)
	{
		// Ahead, the spot is one block past the front face: SOUTH with minX 0, maxZ 10, offX 1 and
		// offY 0 gives (1, minY, 11). Left and right offset from minZ or minX and sit one block
		// past the min or max face.
		BlockBox b = this.boundingBox;
		boolean alongZ = this.orientation == Direction.NORTH || this.orientation == Direction.SOUTH;
		if (side == 0)
		{
			// A switch on a null orientation throws NullPointerException, which is why
			// placeStrongholdChild checks orientation first.
			switch (this.orientation)
			{
			case NORTH: return new BlockPos(b.minX + offX, b.minY + offY, b.minZ - 1);
			case SOUTH: return new BlockPos(b.minX + offX, b.minY + offY, b.maxZ + 1);
			case WEST: return new BlockPos(b.minX - 1, b.minY + offY, b.minZ + offX);
			default: return new BlockPos(b.maxX + 1, b.minY + offY, b.minZ + offX);
			}
		}
		if (side == 1)
		{
			return alongZ ? new BlockPos(b.minX - 1, b.minY + offY, b.minZ + offX) : new BlockPos(b.minX + offX, b.minY + offY, b.minZ - 1);
		}
		return alongZ ? new BlockPos(b.maxX + 1, b.minY + offY, b.minZ + offX) : new BlockPos(b.minX + offX, b.minY + offY, b.maxZ + 1);
	}

	private StructurePiece placeStrongholdChild(GenerationContext context, List<StructurePiece> pieces, Random rand, int side, int offX, int offY)
	{
		// Returns null without placing anything when the orientation is null; otherwise the child
		// gets this piece's type number.
		if (this.orientation == null)
		{
			return null;
		}
		BlockPos pos = this.childPos(side, offX, offY);
		return StructurePieces.placePiece(context, pieces, rand, pos.getX(), pos.getY(), pos.getZ(), this.childFacing(side), this.getType());
	}

	protected StructurePiece placeChild(GenerationContext context, List<StructurePiece> pieces, Random rand, int offX, int offY)
	{
		return this.placeStrongholdChild(context, pieces, rand, 0, offX, offY);
	}

	/**
	 * Takes offY before offX, the reverse of placeChild.
	 */
	protected StructurePiece placeLeftChild(GenerationContext context, List<StructurePiece> pieces, Random rand, int offY, int offX)
	{
		return this.placeStrongholdChild(context, pieces, rand, 1, offX, offY);
	}

	/**
	 * Same parameter order as placeLeftChild: offY first, then offX.
	 */
	protected StructurePiece placeRightChild(GenerationContext context, List<StructurePiece> pieces, Random rand, int offY, int offX)
	{
		return this.placeStrongholdChild(context, pieces, rand, 2, offX, offY);
	}

	/** A mob spawner for the named creature at a piece-local spot inside box. */
	protected void placeSpawner(World world, BlockBox box, int x, int y, int z, String creature)
	{
		// Skips spots outside box or already holding a spawner. Otherwise it places one with
		// world.setBlockState, not setBlockStateFlags, and sets the creature name on the spawner's
		// logic.
		BlockPos pos = new BlockPos(this.transformX(x, z), this.transformY(y), this.transformZ(x, z));
		if (box.contains(pos) && world.getBlockState(pos).getBlock() != Blocks.mobSpawner)
		{
			world.setBlockState(pos, Blocks.mobSpawner.getDefaultState(), 2);
			BlockEntityBase entity = world.getTileEntity(pos);
			if (entity instanceof MobSpawnerBlockEntity)
			{
				((MobSpawnerBlockEntity) entity).getLogic().setCustomName(creature);
			}
		}
	}
}
