/*
 * Ties the mine pieces together with three things: a shared loot list used by corridor loot spots,
 * name registration for the four piece classes, and the recursive generator that each piece's
 * addChildren calls. generatePiece checks depth and distance. createPiece then picks a piece type
 * by random roll and asks that type for a non-overlapping box. Each new piece joins the list
 * before its own children are generated.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

public class CorridorPieces {
	/**
	 * Each LootHelper entry takes an item, a damage value (the blue dye entry passes its dye
	 * damage there) and three further numbers.
	 */
	static final List<LootHelper> pieceWeights = Lists.newArrayList(new LootHelper[] { new LootHelper(Items.ironIngot, 0, 1, 5, 10), new LootHelper(Items.goldIngot, 0, 1, 3, 5), new LootHelper(Items.redstone, 0, 4, 9, 5), new LootHelper(Items.dye, DyeColor.BLUE.getDyeDamage(), 4, 9, 5), new LootHelper(Items.diamond, 0, 1, 2, 3), new LootHelper(Items.coal, 0, 3, 8, 10),
			new LootHelper(Items.bread, 0, 1, 3, 15), new LootHelper(Items.ironPickaxe, 0, 1, 1, 1), new LootHelper(Block.getByKey(Blocks.rail), 0, 4, 8, 1), new LootHelper(Items.melonSeeds, 0, 2, 4, 10), new LootHelper(Items.pumpkinSeeds, 0, 2, 4, 10), new LootHelper(Items.saddle, 0, 1, 1, 3), new LootHelper(Items.ironHorseArmor, 0, 1, 1, 1) });

	public static void registerPieces() {
		// Pairs each piece class with a name string.
		PieceRegistry.registerPiece(CorridorPiece.class, MessageConstants.strings[~0x567d&0x418a]);
		PieceRegistry.registerPiece(CrossingPiece.class, MessageConstants.strings[~0x7e78&0x53c3]);
		PieceRegistry.registerPiece(CentralRoomPiece.class, MessageConstants.strings[0x21ae&0x15c4]);
		PieceRegistry.registerPiece(StairsPiece.class, MessageConstants.strings[0x33c5&0x4185]);

	}

	// Rolls 0-99: 80 and up gives a crossing, 70-79 stairs, the rest a corridor.
	private static StructurePiece createPiece(List<StructurePiece> pieces, Random random, int x, int y, int z, Direction orientation, int depth) {
		// If the rolled type finds no box, null is returned rather than trying another type, so
		// that branch simply ends.
		int nextInt = random.nextInt(100);
		BlockBox box;
		if (nextInt >= 80) {
			box = CrossingPiece.findCrossingBox(pieces, random, x, y, z, orientation);
			if (box != null) {
				return new CrossingPiece(depth, random, box, orientation);
			}
		} else if (nextInt >= 70) {
			box = StairsPiece.createBox(pieces, random, x, y, z, orientation);
			if (box != null) {
				return new StairsPiece(depth, random, box, orientation);
			}
		} else {
			box = CorridorPiece.findCorridorBox(pieces, random, x, y, z, orientation);
			if (box != null) {
				return new CorridorPiece(depth, random, box, orientation);
			}
		}
		return null;
	}

	// Stops past depth 8 or more than 80 blocks away from the source piece.
	static StructurePiece generatePiece(StructurePiece source, List<StructurePiece> pieces, Random random, int x, int y, int z, Direction orientation, int depth) {
		if (depth > 8) {
			return null;
		}
		// Distance is measured per axis from the source piece's minimum corner, which gives a
		// square up to 161 blocks across.
		if (Math.abs(x - source.getBoundingBox().minX) <= 80 && Math.abs(z - source.getBoundingBox().minZ) <= 80) {
			// The new piece is constructed with depth + 1.
			StructurePiece piece = createPiece(pieces, random, x, y, z, orientation, depth + 1);
			if (piece != null) {
				// Adding the piece before addChildren lets the overlap checks of its descendants
				// see it; generation therefore runs depth first.
				pieces.add(piece);
				piece.addChildren(source, pieces, random);
			}
			return piece;
		}
		return null;
	}

}
