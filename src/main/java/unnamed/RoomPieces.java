/*
 * Holds the two tables of room pieces and maps a chosen table entry to the matching factory.
 * createComponent compares the entry's class against each known piece class and forwards the
 * placement arguments to that class's factory, which may refuse by returning null.
 * registerComponents pairs fifteen piece classes with names from the shared string tables through
 * PieceRegistry. Two of those classes, CorridorPiece and RoomStart, appear in neither table.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomPieces {
	/**
	 * Entries are built in the static block. The numeric arguments and the optional flag are
	 * interpreted by PieceEntry.
	 */
	static final PieceEntry[] rareComponents;
	static final PieceEntry[] commonComponents;

	static {
		commonComponents = new PieceEntry[]{ new PieceEntry(EntrancePiece.class, 30, 0, true), new PieceEntry(LibraryPiece.class, 10, 4), new PieceEntry(CrossPiece.class, 10, 4), new PieceEntry(LeftTurnPiece.class, 10, 3), new PieceEntry(RightTurnPiece.class, 5, 2), new PieceEntry(StraightPiece.class, 5, 1) };
		rareComponents = new PieceEntry[]{ new PieceEntry(RoomCrossing.class, 25, 0, true), new PieceEntry(PortalRoom.class, 15, 5), new PieceEntry(TrapRoom.class, 5, 10), new PieceEntry(SpawnerRoom.class, 5, 10), new PieceEntry(StairRoom.class, 10, 3, true), new PieceEntry(TowerRoom.class, 7, 2), new PieceEntry(ChestRoom.class, 5, 2) };
	}

	/**
	 * Returns null when the entry's class has no branch here, so a class added to either table
	 * also needs a branch or it can never be placed. The factories shown for TrapRoom,
	 * SpawnerRoom, StairRoom and TowerRoom also return null when their box fails isValidBounds or
	 * overlaps an existing piece.
	 */
	static RoomPiece createComponent(PieceEntry pieceEntry, List<StructurePiece> components, Random random, int x, int y, int z, Direction facing, int length) {
		Class<? extends RoomPiece> oclass = pieceEntry.pieceClass;
		RoomPiece structurepiece = null;
		if (oclass == EntrancePiece.class) {
			structurepiece = EntrancePiece.create(components, random, x, y, z, facing, length);
		} else if (oclass == LibraryPiece.class) {
			structurepiece = LibraryPiece.create(components, random, x, y, z, facing, length);
		} else if (oclass == CrossPiece.class) {
			structurepiece = CrossPiece.create(components, random, x, y, z, facing, length);
		} else if (oclass == LeftTurnPiece.class) {
			// LeftTurnPiece and RightTurnPiece take length before facing, unlike the other
			// factories. The int and Direction types differ, so a swapped order would not compile.
			structurepiece = LeftTurnPiece.create(components, random, x, y, z, length, facing);
		} else if (oclass == RightTurnPiece.class) {
			structurepiece = RightTurnPiece.create(components, random, x, y, z, length, facing);
		} else if (oclass == StraightPiece.class) {
			structurepiece = StraightPiece.create(components, random, x, y, z, facing, length);
		} else if (oclass == RoomCrossing.class) {
			structurepiece = RoomCrossing.create(components, random, x, y, z, facing, length);
		} else if (oclass == TrapRoom.class) {
			// These four room classes name their factories differently from the create used by the
			// rest.
			structurepiece = TrapRoom.createRoom(components, random, x, y, z, facing, length);
		} else if (oclass == SpawnerRoom.class) {
			structurepiece = SpawnerRoom.createRoom(components, random, x, y, z, facing, length);
		} else if (oclass == StairRoom.class) {
			structurepiece = StairRoom.createStairRoom(components, random, x, y, z, facing, length);
		} else if (oclass == TowerRoom.class) {
			structurepiece = TowerRoom.createTower(components, random, x, y, z, facing, length);
		} else if (oclass == PortalRoom.class) {
			structurepiece = PortalRoom.create(components, random, x, y, z, facing, length);
		} else if (oclass == ChestRoom.class) {
			structurepiece = ChestRoom.create(components, random, x, y, z, facing, length);
		}

		return structurepiece;
	}

	public static void registerComponents() {
		// Each call pairs a class with a string from one of two shared tables, and the index
		// expression selects the entry.
		PieceRegistry.registerPiece(LibraryPiece.class, StringTable2.strings[0x432 & 0x85a]);
		PieceRegistry.registerPiece(CorridorPiece.class, MessageConstants.strings[0x1033 & 0x697]);
		PieceRegistry.registerPiece(EntrancePiece.class, StringTable2.strings[0x1156 & 0x6a14]);
		PieceRegistry.registerPiece(StairRoom.class, StringTable2.strings[0x5815 & ~0x5e2a]);
		PieceRegistry.registerPiece(TowerRoom.class, MessageConstants.strings[~0x7bc9 & 0x19e]);
		PieceRegistry.registerPiece(StraightPiece.class, StringTable2.strings[~0x7788 & 0x5217]);
		PieceRegistry.registerPiece(PortalRoom.class, StringTable2.strings[0x8dc & 0x18]);
		PieceRegistry.registerPiece(SpawnerRoom.class, StringTable2.strings[~0x5f86 & 0x4099]);
		PieceRegistry.registerPiece(RoomCrossing.class, StringTable2.strings[0x3a & ~0x3f65]);
		PieceRegistry.registerPiece(TrapRoom.class, StringTable2.strings[0x421f & 0x45b]);
		PieceRegistry.registerPiece(ChestRoom.class, StringTable2.strings[~0x60e3 & 0xbe]);
		PieceRegistry.registerPiece(RightTurnPiece.class, StringTable2.strings[0x7f & 0x81d]);
		PieceRegistry.registerPiece(CrossPiece.class, StringTable2.strings[0x99e & ~0x2fa1]);
		PieceRegistry.registerPiece(LeftTurnPiece.class, StringTable2.strings[0x63f & ~0xfa0]);
		PieceRegistry.registerPiece(RoomStart.class, StringTable2.strings[0x4bc & ~0x779e]);
	}
}
