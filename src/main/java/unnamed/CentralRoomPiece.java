/*
 * Builds the starting room of the layout and carves openings where other pieces join it. The
 * constructor picks a random box size. addChildren asks CorridorPieces for a piece along each of
 * the four walls and records where each returned piece meets the room. addComponentParts later
 * carves the room and those openings into the world. The recorded opening boxes are the only extra
 * state: they are saved and loaded as int-array tags and shifted with the room by move, so they
 * stay lined up with the walls.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class CentralRoomPiece extends StructurePiece {
	/**
	 * Thin boxes marking where attached pieces touch the room, covering the wall layer and one
	 * block inward. Filled by addChildren or readAdditional and carved by addComponentParts.
	 */
	private final List<BlockBox> pieceBoxes = Lists.newLinkedList();

	public CentralRoomPiece(int length, Random rand, int x, int z) {
		super(length);
		// The floor sits at y 50. maxX and maxZ lie 7 to 12 blocks past the corner and maxY falls
		// between 54 and 59, so rooms differ in footprint and height.
		boundingBox = new BlockBox(x, 50, z, x + 7 + rand.nextInt(6), 54 + rand.nextInt(6), z + 7 + rand.nextInt(6));
	}

	@Override
	protected void writeAdditional(CompoundTag tag) {
		TagList listnbt = new TagList();

		for (BlockBox mutableboundingbox : pieceBoxes)
			listnbt.add(mutableboundingbox.toIntArrayTag());

		// The key comes from the shared string table and must resolve to the same entry that
		// readAdditional looks up.
		tag.put(ErrorStrings.strings[~0x7f61 & 0x709c], listnbt);
	}

	@Override
	public void move(int x, int y, int z) {
		super.move(x, y, z);

		// Openings hold absolute coordinates, so they are shifted by the same offset as the room's
		// own box.
		for (BlockBox mutableboundingbox : pieceBoxes)
			mutableboundingbox.move(x, y, z);

	}

	@Override
	protected void readAdditional(CompoundTag tagCompound) {
		// Element type 11 has to match the int-array tags that writeAdditional stores through
		// toIntArrayTag.
		TagList listnbt = tagCompound.getList(ErrorStrings.strings[0x62dc & ~0x7b63], 11);

		for (int i = 0; i < listnbt.size(); ++i)
			pieceBoxes.add(new BlockBox(listnbt.getIntArray(i)));

	}

	public CentralRoomPiece() {
	}

	@Override
	public void addChildren(StructurePiece parent, List<StructurePiece> parts, Random random) {
		int i = getType();
		// This is the height range for child entrances. It is clamped to at least 1 because
		// nextInt needs a positive bound. For example, a Y size of 8 gives j = 4, so entrance
		// heights run from minY+1 to minY+4.
		int j = boundingBox.getYSize() - 3 - 1;
		if (j <= 0) j = 1;
		// attach pieces at random spots along each of the four walls and remember every opening
		int k1;
		// Each pass skips a random distance, then 4 more after an attempt, and stops once a 3-wide
		// opening would pass the wall. With an X size of 10: a roll of 2 places a piece at minX+2
		// and k1 becomes 6; a roll of 7 then gives 13 and ends this wall.
		k1 = 0;
		while (k1 < boundingBox.getXSize()) {
			k1 += random.nextInt(boundingBox.getXSize());
			if (k1 + 3 > boundingBox.getXSize()) break;
			// The child starts one block outside the north wall, facing away from the room. A null
			// result means nothing fit there, and no opening is recorded.
			StructurePiece structurepiece = CorridorPieces.generatePiece(parent, parts, random, boundingBox.minX + k1, boundingBox.minY + random.nextInt(j) + 1, boundingBox.minZ - 1, Direction.NORTH, i);
			if (structurepiece != null) {
				BlockBox mutableboundingbox = structurepiece.getBoundingBox();
				// Keeps the child's X and Y extent but clips Z to the wall layer and one block
				// inward, so the later carving opens only the room's own wall.
				pieceBoxes.add(new BlockBox(mutableboundingbox.minX, mutableboundingbox.minY, boundingBox.minZ, mutableboundingbox.maxX, mutableboundingbox.maxY, boundingBox.minZ + 1));
			}

			k1 += 4;
		}

		k1 = 0;
		// The other three walls repeat this scheme: south uses maxZ, while west and east step
		// along Z from minZ.
		while (k1 < boundingBox.getXSize()) {
			k1 += random.nextInt(boundingBox.getXSize());
			if (k1 + 3 > boundingBox.getXSize()) break;
			StructurePiece structurepiece1 = CorridorPieces.generatePiece(parent, parts, random, boundingBox.minX + k1, boundingBox.minY + random.nextInt(j) + 1, boundingBox.maxZ + 1, Direction.SOUTH, i);
			if (structurepiece1 != null) {
				BlockBox mutableboundingbox1 = structurepiece1.getBoundingBox();
				pieceBoxes.add(new BlockBox(mutableboundingbox1.minX, mutableboundingbox1.minY, boundingBox.maxZ - 1, mutableboundingbox1.maxX, mutableboundingbox1.maxY, boundingBox.maxZ));
			}

			k1 += 4;
		}

		k1 = 0;
		while (k1 < boundingBox.getZSize()) {
			k1 += random.nextInt(boundingBox.getZSize());
			if (k1 + 3 > boundingBox.getZSize()) break;
			StructurePiece structurepiece2 = CorridorPieces.generatePiece(parent, parts, random, boundingBox.minX - 1, boundingBox.minY + random.nextInt(j) + 1, boundingBox.minZ + k1, Direction.WEST, i);
			if (structurepiece2 != null) {
				BlockBox mutableboundingbox2 = structurepiece2.getBoundingBox();
				pieceBoxes.add(new BlockBox(boundingBox.minX, mutableboundingbox2.minY, mutableboundingbox2.minZ, boundingBox.minX + 1, mutableboundingbox2.maxY, mutableboundingbox2.maxZ));
			}

			k1 += 4;
		}

		k1 = 0;
		while (k1 < boundingBox.getZSize()) {
			k1 += random.nextInt(boundingBox.getZSize());
			if (k1 + 3 > boundingBox.getZSize()) break;
			StructurePiece structurepiece3 = CorridorPieces.generatePiece(parent, parts, random, boundingBox.maxX + 1, boundingBox.minY + random.nextInt(j) + 1, boundingBox.minZ + k1, Direction.EAST, i);
			if (structurepiece3 != null) {
				BlockBox mutableboundingbox3 = structurepiece3.getBoundingBox();
				pieceBoxes.add(new BlockBox(boundingBox.maxX - 1, mutableboundingbox3.minY, mutableboundingbox3.minZ, boundingBox.maxX, mutableboundingbox3.maxY, mutableboundingbox3.maxZ));
			}

			k1 += 4;
		}

	}

	@Override
	public boolean addComponentParts(World world, Random random, BlockBox sbb) {
		// When hasSolidBoundary reports true for this clip, nothing is placed and false is
		// returned.
		if (hasSolidBoundary(world, sbb)) return false;
		fillHollow(world, sbb, boundingBox.minX, boundingBox.minY, boundingBox.minZ, boundingBox.maxX, boundingBox.minY, boundingBox.maxZ, CoreRegistry.FLOOR_BLOCK.getDefaultState(), CoreRegistry.AIR.getDefaultState(), true);
		// Clears three layers above the floor, capped at maxY so a low room is not carved above
		// its box.
		fillHollow(world, sbb, boundingBox.minX, boundingBox.minY + 1, boundingBox.minZ, boundingBox.maxX, Math.min(boundingBox.minY + 3, boundingBox.maxY), boundingBox.maxZ, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
		// Opens the top three layers of each recorded entrance's height range through the wall.
		for (BlockBox mutableboundingbox : pieceBoxes)
			fillHollow(world, sbb, mutableboundingbox.minX, mutableboundingbox.maxY - 2, mutableboundingbox.minZ, mutableboundingbox.maxX, mutableboundingbox.maxY, mutableboundingbox.maxZ, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);

		// Everything from four blocks above the floor up to maxY is cleared by fillSphere over
		// that box.
		fillSphere(world, sbb, boundingBox.minX, boundingBox.minY + 4, boundingBox.minZ, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ, CoreRegistry.AIR.getDefaultState(), false);
		return true;
	}
}
