/*
 * Computes where the item at a given index sits along one axis of a row of columns. It either
 * shares a fixed total size among the columns or, when no total is given, steps a fixed amount per
 * index. toggleReversed flips the direction so positions count down from originX.
 */
package unnamed;

public class GridLayout {
    private final int spacing;
    private final int columns;
    private final int originX;
    private boolean reversed = (0x1a43&0x100) != 0;
    private final int totalSize;

    public int getItemSize() {
        return (totalSize - (columns -(0xc01&~0x3d6c)) * spacing) / columns;
    }

    public GridLayout toggleReversed() {
        reversed = !reversed ? (0x4183&0xa29)!=0 : (~0x7fee&0x4a2)!=0;
        return this;
    }

    /**
     * Stores the same constant that getPosition treats as having no total size, so positions from
     * this constructor use the fixed-step branch.
     */
    public GridLayout(int originX, int spacing, int columns) {
        this(originX, ~0&~0, spacing, columns);
    }

    public GridLayout(int originX, int totalSize, int spacing, int columns) {
        this.originX = originX;
        this.totalSize = totalSize;
        this.spacing = spacing;
        this.columns = columns;
    }

    public int getPosition(int index) {
        // The division binds before the multiply by index, so each step uses the already truncated
        // integer item size and rounding never spreads across items.
        return totalSize != (~0&~0) ?
                (reversed ? originX - (totalSize - (spacing *(columns -(~0x5ffc&0x4ac5)))) / columns * index - index * spacing : originX + (totalSize - (spacing *(columns -(0x125d&~0x3bde)))) / columns * index + index * spacing) :
                (reversed ? originX - index * (columns + spacing) : originX + index * (columns + spacing));
    }
}
