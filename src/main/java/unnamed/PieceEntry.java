package unnamed;

/**
 * One kind of nether fortress piece in a weighted table: how often it is picked, how many may be
 * placed (0 for no limit) and whether it may follow itself.
 */
public class PieceEntry {
    public final Class<? extends RoomPiece> pieceClass;
    public final int weight;
    public int placed;
    public final int maxCount;
    public final boolean allowInRow;

    public PieceEntry(Class<? extends RoomPiece> pieceClass, int weight, int maxCount, boolean allowInRow) {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxCount = maxCount;
        this.allowInRow = allowInRow;
    }

    public PieceEntry(Class<? extends RoomPiece> pieceClass, int weight, int maxCount) {
        this(pieceClass, weight, maxCount, false);
    }

    public boolean canPlace() {
        return this.maxCount == 0 || this.placed < this.maxCount;
    }
}
