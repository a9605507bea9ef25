/*
 * Carves a descending stair passage that links corridor pieces. createBox computes a box 3 wide, 8
 * tall and 9 long in the facing direction, and returns null if it overlaps an existing piece.
 * addComponentParts only clears air in local coordinates. addChildren continues the layout with
 * one corridor piece past the far end. The piece saves no extra state.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StairsPiece extends StructurePiece {
	@Override
	protected void readAdditional(CompoundTag tagCompound) {
	}

	public StairsPiece() {
	}

	public static BlockBox createBox(List<StructurePiece> components, Random rand, int x, int y, int z, Direction facing) {
		// Starts as a single column from five blocks below the entry to two above it, then the
		// switch widens it. With NORTH, x runs from x to x+2 and z from z-8 to z.
		BlockBox mutableboundingbox = new BlockBox(x, y - 5, z, x, y + 2, z);
		switch (facing) {
		case NORTH:
			mutableboundingbox.maxX = x + 2;
			mutableboundingbox.minZ = z - 8;
			break;
		case SOUTH:
			mutableboundingbox.maxX = x + 2;
			mutableboundingbox.maxZ = z + 8;
			break;
		case WEST:
			mutableboundingbox.minX = x - 8;
			mutableboundingbox.maxZ = z + 2;
			break;
		case EAST:
			mutableboundingbox.maxX = x + 8;
			mutableboundingbox.maxZ = z + 2;
			break;
		// Any other facing leaves the box as a single column.
		default:
			break;
		}

		return StructurePiece.findIntersecting(components, mutableboundingbox) != null ? null : mutableboundingbox;
	}

	@Override
	protected void writeAdditional(CompoundTag tagCompound) {
	}

	@Override
	public boolean addComponentParts(World world, Random random, BlockBox sbb) {
		if (hasSolidBoundary(world, sbb)) return false;
		else {
			// Clears the upper landing at the start and the lower landing at the far end, five
			// blocks lower.
			fillHollow(world, sbb, 0, 5, 0, 2, 7, 1, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);
			fillHollow(world, sbb, 0, 0, 7, 2, 2, 8, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);

			// Each of five slices lowers the cleared range by one. i = 0 clears y 4 to 7 at z 2, i
			// = 3 clears y 1 to 4 at z 5, and i = 4 clears y 1 to 3 at z 6, where the extra
			// lowering stops.
			for (int i = 0; i < 5; ++i)
				fillHollow(world, sbb, 0, 5 - i - (i < 4 ? 1 : 0), 2 + i, 2, 7 - i, 2 + i, CoreRegistry.AIR.getDefaultState(), CoreRegistry.AIR.getDefaultState(), false);

			return true;
		}
	}

	@Override
	public void addChildren(StructurePiece parent, List<StructurePiece> parts, Random random) {
		int i = getType();
		// A null orientation adds no child. Otherwise the corridor starts one block past the box
		// on the facing side, at the box's lowest level.
		if (orientation != null) {
			switch (orientation) {
			case NORTH:
				CorridorPieces.generatePiece(parent, parts, random, boundingBox.minX, boundingBox.minY, boundingBox.minZ - 1, Direction.NORTH, i);
				break;
			case SOUTH:
				CorridorPieces.generatePiece(parent, parts, random, boundingBox.minX, boundingBox.minY, boundingBox.maxZ + 1, Direction.SOUTH, i);
				break;
			case WEST:
				CorridorPieces.generatePiece(parent, parts, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ, Direction.WEST, i);
				break;
			case EAST:
				CorridorPieces.generatePiece(parent, parts, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ, Direction.EAST, i);
				break;
			default:
				break;
			}
		}
	}

	public StairsPiece(int length, Random rand, BlockBox box, Direction facing) {
		super(length);
		orientation = facing;
		boundingBox = box;
	}
}
