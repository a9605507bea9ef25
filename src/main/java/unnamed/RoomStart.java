package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Random;

/**
 * The first piece of a nether fortress, a bridge crossing. It holds the fresh weight tables for
 * this fortress and the pieces still waiting to add their own children.
 */
public class RoomStart extends LibraryPiece {
    public PieceEntry lastPlaced;
    public final List<PieceEntry> primaryWeights = Lists.newArrayList();
    public final List<PieceEntry> secondaryWeights = Lists.newArrayList();
    public final List<StructurePiece> pendingChildren = Lists.newArrayList();

    public RoomStart() {
    }

    public RoomStart(Random random, int x, int z) {
        super(0, random, new BlockBox(x, 64, z, x + 19 - 1, 73, z + 19 - 1), Direction.NORTH);
        for (PieceEntry entry : RoomPieces.commonComponents) {
            entry.placed = 0;
            this.primaryWeights.add(entry);
        }
        for (PieceEntry entry : RoomPieces.rareComponents) {
            entry.placed = 0;
            this.secondaryWeights.add(entry);
        }
    }
}
