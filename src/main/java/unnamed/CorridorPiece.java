/*
 * Builds one straight mine corridor, three blocks wide and three high, split into five-block
 * sections, and grows further pieces from its ends and sides. The static findCorridorBox picks a
 * footprint that does not overlap earlier pieces. The constructor then rolls for rails or a
 * spawner and derives roomCount from the footprint length. addChildren passes new start points to
 * CorridorPieces.generatePiece. addComponentParts carves and decorates only the blocks inside the
 * box it is given, and the saved upperRoomPlaced flag stops a second spawner once a call has
 * placed one.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorPiece extends StructurePiece {
	
	/**
	 * Set one time in three by the constructor; when true, addComponentParts lays rails along the
	 * centre column.
	 */
	private boolean hasLowerPassage;
	/**
	 * Becomes true once the spawner has been set inside a passed-in box; it is saved and read
	 * back, so later calls skip the spawner.
	 */
	private boolean upperRoomPlaced;
	/**
	 * Only possible when hasLowerPassage is false; when set, it adds random cobwebs and the single
	 * spawner.
	 */
	private boolean hasUpperRoom;
	/**
	 * Number of five-block sections along the corridor's axis; e.g. a footprint 15 long gives 3.
	 */
	private int roomCount;

	@Override
	public boolean addComponentParts(World world, Random random, BlockBox box) {
		// Returns false without touching the world when hasSolidBoundary rejects the area.
		if (hasSolidBoundary(world, box)) return false;

		int zero = 0;
		int two = 2;
		int zero2 = 0;
		int two2 = 2;
		// Local z runs from 0 to length; three sections give 3 * 5 - 1 = 14, i.e. 15 blocks.
		int length = roomCount * 5 - 1;
		// Clears the two lower layers across x 0 to 2 over the full length; the top layer at y 2
		// is cleared only at an 80% chance per block, leaving a ragged ceiling.
		fillHollow(world, box, zero, 0, 0, two, 1, length, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillRandomHollow(world, box, random, 0.8f, zero, 2, 0, two, 2, length, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);

		if (hasUpperRoom) {
			// Scatters cobwebs through the lower two layers at a 60% chance per block.
			fillRandomHollow(world, box, random, 0.6f, zero, 0, zero2, two, 1, length, Blocks.web.getDefaultState(), Blocks.air.getDefaultState(), false);
		}
		for (int room = 0; room < roomCount; room++) {
			// roomZ is the middle of each section, 2, 7 and 12 for three sections, so each support
			// frame sits two blocks in from its section's edges.
			int roomZ = 2 + room * 5;
			fillHollow(world, box, 0, 0, roomZ, 0, 1, roomZ, Blocks.oakFence.getDefaultState(), Blocks.air.getDefaultState(), false);
			fillHollow(world, box, 2, 0, roomZ, 2, 1, roomZ, Blocks.oakFence.getDefaultState(), Blocks.air.getDefaultState(), false);
			// One time in four only the post tops get planks and the middle stays open; otherwise
			// a full beam spans x 0 to 2.
			if (random.nextInt(4) == 0) {
				fillHollow(world, box, 0, 2, roomZ, 0, 2, roomZ, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
				fillHollow(world, box, 2, 2, roomZ, 2, 2, roomZ, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
			} else {
				fillHollow(world, box, 0, 2, roomZ, 2, 2, roomZ, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
			}
			// Cobwebs beside the beam have a 10% chance each, and those two blocks away a 5%
			// chance.
			placeWithChance(world, box, random, 0.1f, 0, 2, roomZ - 1, Blocks.web.getDefaultState());
			placeWithChance(world, box, random, 0.1f, 2, 2, roomZ - 1, Blocks.web.getDefaultState());
			placeWithChance(world, box, random, 0.1f, 0, 2, roomZ + 1, Blocks.web.getDefaultState());
			placeWithChance(world, box, random, 0.1f, 2, 2, roomZ + 1, Blocks.web.getDefaultState());
			placeWithChance(world, box, random, 0.05f, 0, 2, roomZ - 2, Blocks.web.getDefaultState());
			placeWithChance(world, box, random, 0.05f, 2, 2, roomZ - 2, Blocks.web.getDefaultState());
			placeWithChance(world, box, random, 0.05f, 0, 2, roomZ + 2, Blocks.web.getDefaultState());
			placeWithChance(world, box, random, 0.05f, 2, 2, roomZ + 2, Blocks.web.getDefaultState());
			// Torches are only tried in the middle column at x 1, one block either side of the
			// beam.
			placeWithChance(world, box, random, 0.05f, 1, 2, roomZ - 1, Blocks.torch.getStateFromMeta(Direction.UP.getIndex()));
			placeWithChance(world, box, random, 0.05f, 1, 2, roomZ + 1, Blocks.torch.getStateFromMeta(Direction.UP.getIndex()));
			// Each of the two loot spots has a 1 in 100 chance per section; its list is the shared
			// pieceWeights plus one random enchanted book, with a count of 3 + nextInt(4), i.e. 3
			// to 6.
			if (random.nextInt(100) == 0) {
				this.placeTileBlock(world, box, random, 2, 0, roomZ - 1, LootHelper.withEntries(CorridorPieces.pieceWeights, Items.enchantedBook.randomEnchantedBook(random)), 3 + random.nextInt(4));
			}
			if (random.nextInt(100) == 0) {
				this.placeTileBlock(world, box, random, 0, 0, roomZ + 1, LootHelper.withEntries(CorridorPieces.pieceWeights, Items.enchantedBook.randomEnchantedBook(random)), 3 + random.nextInt(4));
			}
			if (hasUpperRoom && !upperRoomPlaced) {
				// Converts local x 1, y 0 and a z within one block of the beam to world
				// coordinates; the spawner is set only if that point lies in the passed-in box,
				// otherwise the next section gets a new roll.
				int y = this.transformY(0);
				int zPos = roomZ - 1 + random.nextInt(3);
				int x = transformX(1, zPos);
				int z = transformZ(1, zPos);
				BlockPos pos = new BlockPos(x, y, z);
				if (box.contains(pos)) {
					upperRoomPlaced = true;
					world.setBlockState(pos, Blocks.mobSpawner.getDefaultState(), 2);
					BlockEntityBase blockEntity = world.getBlockEntity(pos);
					if (blockEntity instanceof MobSpawnerBlockEntity) {
						((MobSpawnerBlockEntity) blockEntity).getLogic().setEntityName(KeyTable.strings[~0x2c25&0xbde]);
					}
				}
			}
		}
		// Turns every air block under the walkway at y -1 into planks, so the floor spans gaps;
		// here the variable room serves as local x from 0 to 2.
		for (int room = 0; room <= 2; room++) {
			for (int roomZ = 0; roomZ <= length; roomZ++) {
				if (this.getBlockState(world, room, -1, roomZ, box).getBlock().getMaterial() == Material.AIR) {
					this.setBlockState(world, Blocks.planks.getDefaultState(), room, -1, roomZ, box);
				}
			}
		}
		// Runs after the floor patch so patched gaps can carry rails too; a rail goes on x 1 at a
		// 70% chance, and only where the block below is non-air and full.
		if (hasLowerPassage) {
			for (int z = 0; z <= length; ++z) {
				final BlockState state1 = this.getBlockState(world, 1, -1, z, box);
				if (state1.getBlock().getMaterial() != Material.AIR && state1.getBlock().isFullBlockFlag()) {
					this.placeWithChance(world, box, random, 0.7f, 1, 0, z, Blocks.rail.getStateFromMeta(rotateData(Blocks.rail, 0)));
				}
			}
		}

		return true;
	}

	/**
	 * Places a rail at the transformed point only if that point is inside the box and still air,
	 * then spawns a MonsterEntity centred on that block with loot from list; otherwise it spawns
	 * nothing and returns false. The rail shape index is 0 or 1 at random, passed through
	 * rotateData.
	 */
	@Override
	protected boolean placeTileBlock(World world, BlockBox box, Random random, int x, int y, int z, List<LootHelper> list, int count) {
		BlockPos pos = new BlockPos(transformX(x, z), transformY(y), transformZ(x, z));
		if (box.contains(pos) && world.getBlockState(pos).getBlock().getMaterial() == Material.AIR) {
			int rot = random.nextBoolean() ? 1 : 0;
			world.setBlockState(pos, Blocks.rail.getStateFromMeta(rotateData(Blocks.rail, rot)), 2);
			MonsterEntity monster = new MonsterEntity(world, pos.getX() + 0.5f, pos.getY() + 0.5f, pos.getZ() + 0.5f);
			LootHelper.fillContainer(random, list, monster, count);
			world.spawnEntity(monster);
			return true;
		} else {
			return false;
		}
	}

	public CorridorPiece() {
	}

	// Tries 4, 3 and 2 sections of 5 blocks until one fits without intersecting.
	public static BlockBox findCorridorBox(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction orientation) {
		// Starts as a one-block column three high at the entry point; the switch widens it to
		// three blocks across and stretches it away from the entry. For NORTH with three sections,
		// length 15 sets maxX = x + 2 and minZ = z - 14.
		BlockBox box = new BlockBox(x, y, z, x, y + 2, z);
		int i3;
		// The starting count is 2 to 4 sections, decreasing down to 1; the same box object is
		// reshaped on each try, and if every size overlaps a piece the loop ends at 0 and null is
		// returned.
		for (i3 = random.nextInt(3) + 2; i3 > 0; --i3) {
			int length = i3 * 5;
			switch (orientation) {
			case NORTH:
				box.maxX = x + 2;
				box.minZ = z - (length - 1);
				break;
			case SOUTH:
				box.maxX = x + 2;
				box.maxZ = z + (length - 1);
				break;
			case WEST:
				box.minX = x - (length - 1);
				box.maxZ = z + 2;
				break;
			case EAST:
				box.maxX = x + (length - 1);
				box.maxZ = z + 2;
				break;
			}
			if (StructurePiece.findIntersecting(pieces, box) == null) {
				break;
			}
		}
		return i3 > 0 ? box : null;

	}
	
	@Override
	protected void readAdditional(CompoundTag tag) {
		// Restores the four fields that writeAdditional saved; roomCount comes back as stored
		// rather than being recomputed from the box.
		hasLowerPassage = tag.getBoolean(KeyTable.strings[~0x1c29&0xff7]);
		hasUpperRoom = tag.getBoolean(KeyTable.strings[0x23df&~0x7c28]);
		upperRoomPlaced = tag.getBoolean(KeyTable.strings[0xbfa&0x3d8]);
		roomCount = tag.getInt(KeyTable.strings[0x3d9&0x63db]);
	}
	
	@Override
	protected void writeAdditional(CompoundTag tag) {
		tag.putBoolean(KeyTable.strings[0x13de&0x23d6], this.hasLowerPassage);
		tag.putBoolean(KeyTable.strings[0xfdf&0x73f7], this.hasUpperRoom);
		tag.putBoolean(KeyTable.strings[~0x5827&0x13dd], this.upperRoomPlaced);
		tag.putInt(KeyTable.strings[0x47db&0x3d9], this.roomCount);
	}
	
	@Override
	public void addChildren(StructurePiece source, List<StructurePiece> pieces, Random random) {
		// type is passed unchanged to the straight and turning branches and as type + 1 to side
		// branches; generatePiece then adds one to whatever it receives.
		int type = getType();
		// Rolls 0 to 3: 0 or 1 continue straight, while 2 and 3 turn to either side. Each new
		// start y is shifted by -1, 0 or +1.
		int roll = random.nextInt(4);
		if (orientation != null) {
			switch (orientation) {
			case NORTH:
				if (roll <= 1) {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX, boundingBox.minY - 1 + random.nextInt(3), boundingBox.minZ - 1, orientation, type);
				} else if (roll == 2) {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX - 1, boundingBox.minY - 1 + random.nextInt(3), boundingBox.minZ, Direction.WEST, type);
				} else {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX + 1, boundingBox.minY - 1 + random.nextInt(3), boundingBox.minZ, Direction.EAST, type);
				}
				break;
			case SOUTH:
				if (roll <= 1) {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX, boundingBox.minY - 1 + random.nextInt(3), boundingBox.maxZ + 1, orientation, type);
				} else if (roll == 2) {
					// Turns off a south corridor begin at maxZ - 3, near its far end, while a
					// north corridor's far end is minZ itself; the east case uses maxX - 3 in the
					// same way.
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX - 1, boundingBox.minY - 1 + random.nextInt(3), boundingBox.maxZ - 3, Direction.WEST, type);
				} else {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX + 1, boundingBox.minY - 1 + random.nextInt(3), boundingBox.maxZ - 3, Direction.EAST, type);
				}
				break;
			case WEST:
				if (roll <= 1) {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX - 1, boundingBox.minY - 1 + random.nextInt(3), boundingBox.minZ, orientation, type);
				} else if (roll == 2) {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX, boundingBox.minY - 1 + random.nextInt(3), boundingBox.minZ - 1, Direction.NORTH, type);
				} else {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX, boundingBox.minY - 1 + random.nextInt(3), boundingBox.maxZ + 1, Direction.SOUTH, type);
				}
				break;
			case EAST:
				if (roll <= 1) {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX + 1, boundingBox.minY - 1 + random.nextInt(3), boundingBox.minZ, orientation, type);
				} else if (roll == 2) {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX - 3, boundingBox.minY - 1 + random.nextInt(3), boundingBox.minZ - 1, Direction.NORTH, type);
				} else {
					CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX - 3, boundingBox.minY - 1 + random.nextInt(3), boundingBox.maxZ + 1, Direction.SOUTH, type);
				}
				break;
			}
		}
		// Side branches are only tried while type is below 8. They start three blocks in and step
		// by 5 while at least three blocks remain; e.g. minX 0 and maxX 14 gives x 3 and 8. Each
		// spot rolls 0 to 4: 0 branches to one side, 1 to the other and the rest add nothing.
		if (type < 8) {
			if (orientation != Direction.NORTH && orientation != Direction.SOUTH) {
				for (int x = boundingBox.minX + 3; x + 3 <= this.boundingBox.maxX; x += 5) {
					int choice = random.nextInt(5);
					if (choice == 0) {
						CorridorPieces.generatePiece(source, pieces, random, x, boundingBox.minY, boundingBox.minZ - 1, Direction.NORTH, type + 1);
					} else if (choice == 1) {
						CorridorPieces.generatePiece(source, pieces, random, x, boundingBox.minY, boundingBox.maxZ + 1, Direction.SOUTH, type + 1);
					}
				}
			} else {
				for (int z = boundingBox.minZ + 3; z + 3 <= boundingBox.maxZ; z += 5) {
					int choice = random.nextInt(5);
					if (choice == 0) {
						CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX - 1, boundingBox.minY, z, Direction.WEST, type + 1);
					} else if (choice == 1) {
						CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX + 1, boundingBox.minY, z, Direction.EAST, type + 1);
					}
				}
			}
		}
	}

	public CorridorPiece(int depth, Random random, BlockBox boundingBox, Direction orientation) {
		super(depth);
		this.orientation = orientation;
		this.boundingBox = boundingBox;
		// Lower passage at 1 in 3; upper room only without it, at 1 in 23, so 2 in 69 corridors
		// overall.
		this.hasLowerPassage = random.nextInt(3) == 0;
		this.hasUpperRoom = !this.hasLowerPassage && random.nextInt(23) == 0;
		// East-west corridors measure length on x and north-south ones on z; for a box from
		// findCorridorBox, i3 * 5 long, the division is exact.
		if (this.orientation != Direction.NORTH && this.orientation != Direction.SOUTH) {
			this.roomCount = boundingBox.getXSize() / 5;
		} else {
			this.roomCount = boundingBox.getZSize() / 5;
		}
	}
}
