package unnamed;

/**
 * One cell of a monument layout. packedState is its place in the grid, y*25 + z*5 + x (see
 * BasePiece.packState); pieces built from a cell take their position from it.
 */
public class LayoutCell {
    public final int packedState;

    public LayoutCell(int packedState) {
        this.packedState = packedState;
    }
}
