package unnamed;

/**
 * One kind of stronghold piece in the weighted table: its weight and how many may be placed
 * (0 for no limit). The count is cleared before each stronghold.
 */
public class PieceType {
    public final Class<? extends StructurePiece> pieceClass;
    public final int weight;
    public int placed;
    public final int maxCount;

    public PieceType(Class<? extends StructurePiece> pieceClass, int weight, int maxCount) {
        this.pieceClass = pieceClass;
        this.weight = weight;
        this.maxCount = maxCount;
    }

    public boolean isAllowedAt(int depth) {
        return this.maxCount == 0 || this.placed < this.maxCount;
    }

    public boolean isRepeatable() {
        return this.maxCount == 0 || this.placed < this.maxCount;
    }
}
