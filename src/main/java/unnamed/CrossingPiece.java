/*
 * Builds a five-by-five crossing where corridors meet, either three blocks high or, with a tower,
 * seven high with a second level. findCrossingBox reserves a non-overlapping footprint, and the
 * constructor derives hasTower from its height. addChildren opens corridors on the three sides
 * other than the one it was entered from, plus random exits at the upper level. addComponentParts
 * carves a plus-shaped space, four pillars and a floor patch.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CrossingPiece extends StructurePiece {
	
	/**
	 * Direction the crossing was entered heading in, which decides the three floor-level exits;
	 * the constructor sets this instead of the inherited orientation field.
	 */
	private Direction orientation2;
	/**
	 * True when the box is taller than three blocks; for boxes from findCrossingBox that means the
	 * 1 in 4 case of height 7.
	 */
	private boolean hasTower;

	public CrossingPiece() {
	}
	
	@Override
	protected void readAdditional(CompoundTag tag) {
		this.hasTower = tag.getBoolean(KeyTable.strings[0x3bf&0x77bf]);
		// The direction is stored as its horizontal index and converted back here.
		this.orientation2 = Direction.fromHorizontalIndex(tag.getInt(KeyTable.strings[0x23d2&0x3e8]));
	}	
	
	@Override
	protected void writeAdditional(CompoundTag tag) {
		tag.putBoolean(KeyTable.strings[0x6bbf&0x7bf], this.hasTower);
		tag.putInt(KeyTable.strings[~0x583b&0x13da], this.orientation2.getHorizontalIndex());
	}

	@Override
	public void addChildren(StructurePiece source, List<StructurePiece> pieces, Random random) {
		int type = getType();

		// Three floor-level exits skip the side the crossing was entered from; e.g. NORTH opens
		// north, west and east. Side exits start one block in from the corner, at minX + 1 or minZ
		// + 1.
		switch (orientation2) {
		case NORTH:
			CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, Direction.NORTH, type);
			CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, Direction.WEST, type);
			CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, Direction.EAST, type);
			break;
		case SOUTH:
			CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, Direction.SOUTH, type);
			CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, Direction.WEST, type);
			CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, Direction.EAST, type);
			break;
		case WEST:
			CorridorPieces.generatePiece(source, pieces, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH, type);
			CorridorPieces.generatePiece(source, pieces, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH, type);
			CorridorPieces.generatePiece(source, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction.WEST, type);
			break;
		case EAST:
			CorridorPieces.generatePiece(source, pieces, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.minZ - 1, Direction.NORTH, type);
			CorridorPieces.generatePiece(source, pieces, random, this.boundingBox.minX + 1, this.boundingBox.minY, this.boundingBox.maxZ + 1, Direction.SOUTH, type);
			CorridorPieces.generatePiece(source, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ + 1, Direction.EAST, type);
			break;
		}
		// Each of the four sides has a 50% chance of an exit at minY + 4, the floor of the upper
		// level.
		if (hasTower) {
			if (random.nextBoolean()) {
				CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ - 1, Direction.NORTH, type);
			}
			if (random.nextBoolean()) {
				CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX - 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, Direction.WEST, type);
			}
			if (random.nextBoolean()) {
				CorridorPieces.generatePiece(source, pieces, random, boundingBox.maxX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, Direction.EAST, type);
			}
			if (random.nextBoolean()) {
				CorridorPieces.generatePiece(source, pieces, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.maxZ + 1, Direction.SOUTH, type);
			}
		}
	}

	public CrossingPiece(int depth, Random random, BlockBox boundingBox, Direction orientation) {
		super(depth);
		this.orientation2 = orientation;
		this.boundingBox = boundingBox;
		// The default height is 3 (y to y + 2), so only the raised box of 7 counts as a tower.
		this.hasTower = boundingBox.getYSize() > 3;
	}

	public static BlockBox findCrossingBox(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction orientation) {
		BlockBox box = new BlockBox(x, y, z, x, y + 2, z);
		// One time in four the box gains 4 blocks of height, making 7 layers.
		if (random.nextInt(4) == 0) {
			box.maxY += 4;
		}
		// The footprint is 5 by 5 and lines up with a three-wide corridor starting at x, sharing
		// its centre x + 1; e.g. NORTH spans x - 1 to x + 3 and z - 4 to z.
		switch (orientation) {
		case NORTH:
			box.minX = x - 1;
			box.maxX = x + 3;
			box.minZ = z - 4;
			break;
		case SOUTH:
			box.minX = x - 1;
			box.maxX = x + 3;
			box.maxZ = z + 4;
			break;
		case WEST:
			box.minX = x - 4;
			box.minZ = z - 1;
			box.maxZ = z + 3;
			break;
		case EAST:
			box.maxX = x + 4;
			box.minZ = z - 1;
			box.maxZ = z + 3;
			break;
		}
		// Returns null when any existing piece overlaps; there is no smaller retry.
		return StructurePiece.findIntersecting(pieces, box) != null ? null : box;
	}

	@Override
	public boolean addComponentParts(World world, Random random, BlockBox box) {
		// Returns false without touching the world when hasSolidBoundary rejects the area.
		if (hasSolidBoundary(world, box)) return false;

		if (hasTower) {
			// With a tower, the lower three layers and the upper three layers are each cleared as
			// two crossing slabs, a plus shape that leaves the four corner columns solid; the
			// middle layer at minY + 3 is cleared only in the inner 3 by 3.
			fillHollow(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ, boundingBox.maxX - 1, boundingBox.minY + 3 - 1, boundingBox.maxZ, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
			fillHollow(world, box, boundingBox.minX, boundingBox.minY, boundingBox.minZ + 1, boundingBox.maxX, boundingBox.minY + 3 - 1, boundingBox.maxZ - 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
			fillHollow(world, box, boundingBox.minX + 1, boundingBox.maxY - 2, boundingBox.minZ, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
			fillHollow(world, box, boundingBox.minX, boundingBox.maxY - 2, boundingBox.minZ + 1, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
			fillHollow(world, box, boundingBox.minX + 1, boundingBox.minY + 3, boundingBox.minZ + 1, boundingBox.maxX - 1, boundingBox.minY + 3, boundingBox.maxZ - 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		} else {
			// Without a tower, the same plus shape is cleared over the full height.
			fillHollow(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
			fillHollow(world, box, boundingBox.minX, boundingBox.minY, boundingBox.minZ + 1, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.air.getDefaultState(), Blocks.air.getDefaultState(), false);
		}
		// Plank pillars fill the four inner corners of the plus over the full height.
		fillHollow(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ + 1, boundingBox.minX + 1, boundingBox.maxY, boundingBox.minZ + 1, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollow(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ - 1, boundingBox.minX + 1, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollow(world, box, boundingBox.maxX - 1, boundingBox.minY, boundingBox.minZ + 1, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.minZ + 1, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
		fillHollow(world, box, boundingBox.maxX - 1, boundingBox.minY, boundingBox.maxZ - 1, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.planks.getDefaultState(), Blocks.air.getDefaultState(), false);
		// Any air under the whole 5 by 5 footprint becomes planks, so the crossing has a floor
		// over gaps.
		for (int x = boundingBox.minX; x <= boundingBox.maxX; ++x) {
			for (int z = boundingBox.minZ; z <= boundingBox.maxZ; ++z) {
				if (getBlockState(world, x, boundingBox.minY - 1, z, box).getBlock().getMaterial() == Material.AIR) {
					setBlockState(world, Blocks.planks.getDefaultState(), x, boundingBox.minY - 1, z, box);
				}
			}
		}
		return true;

	}
}
