package unnamed;

public class WidgetGrid extends Widget
{
    private Widget parent = null;
    private Widget[][] cells;
    private int margin = 0;
    private int gap;
    private int cellWidth;
    private int cellHeight;

    /**
     * Constructs a WidgetGrid, passing the parent to the widget constructor
     * @param parent The parent Widget
     * @param cellWidth Width of a single cell in pixels
     * @param cellHeight Height of a single cell in pixels
     * @param gap Space between neighbouring cells in pixels
     * @param margin Space between the grid border and the outer cells in pixels
     */
    public WidgetGrid(Widget parent, int cellWidth, int cellHeight, int gap, int margin)
    {
        super(parent);
        this.parent = parent;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.gap = gap;
        this.margin = margin;
        this.buildGrid();
    }

    @Override
    public void invalidate()
    {
        if (this.parent == this) super.invalidate();
        else this.parent.invalidate();
    }

    @Override
    public void layout()
    {
        if (this.parent == this) super.layout();
        else this.parent.layout();
    }

    @Override
    public void draw(Canvas canvas)
    {
        if (this.parent == this) super.draw(canvas);
        else this.parent.draw(canvas);
    }

    @Override
    protected void buildGrid()
    {
        if (this.cells != null) return;

        // Counts the cells that fit along one axis: the first cell takes its full width, and each
        // further cell needs its width plus one gap. For example, width 100, margin 5, cellWidth
        // 20 and gap 4 give 1 + (100 - 10 - 20) / 24 = 1 + 2 = 3 columns.
        int numCellsX = 1 + (this.getWidth() - 2 * this.margin - this.cellWidth) / (this.cellWidth + this.gap);
        int numCellsY = 1 + (this.getHeight() - 2 * this.margin - this.cellHeight) / (this.cellHeight + this.gap);

        // Assigned before the loop so that getCell's own buildGrid call returns early and its
        // bounds checks see the final dimensions.
        this.cells = new Widget[numCellsX][numCellsY];

        for (int m = 0; m < numCellsX; m++)
        {
            for (int n = 0; n < numCellsY; n++)
            {
                // Each stored cell is a sub-widget created on the parent by getCell.
                this.cells[m][n] = this.getCell(m, n);
            }
        }
    }

    public Widget cellAt(int x, int y)
    {
        // Unlike getCell, this returns the stored cell rather than asking the parent for a new
        // sub-widget.
        this.validate();
        if (x < 0 || x >= this.cells.length) throw new RuntimeException(StringTable3.strings[164] + x + Strings3.strings[436] + y);
        if (y < 0 || y >= this.cells[0].length) throw new RuntimeException(StringTable3.strings[164] + x + Strings3.strings[436] + y);

        return this.cells[x][y];
    }

    public Widget getCell(int x, int y)
    {
        this.parent.validate();
        this.buildGrid();

        // x indexes columns (outer array) and y indexes rows, with the row count taken from column
        // 0.
        if (x < 0 || x >= this.cells.length) throw new RuntimeException(StringTable3.strings[164] + x + Strings3.strings[436] + y);
        if (y < 0 || y >= this.cells[0].length) throw new RuntimeException(StringTable3.strings[164] + x + Strings3.strings[436] + y);

        // The offset along each axis is margin + index * (size + gap). For example, x = 2 with
        // margin 5, cellWidth 20 and gap 4 gives 5 + 48 = 53.
        return this.parent.createSubWidget(this.margin + x * (this.cellWidth + this.gap),
                             this.margin + y * (this.cellHeight + this.gap),
                             this.cellWidth,
                             this.cellHeight);
    }

    public int getRowCount()
    {
        this.parent.validate();
        this.buildGrid();
        // Rows are the inner dimension, so their count is read from the first column.
        return this.cells[0].length;
    }

    public int getColumnCount()
    {
        this.parent.validate();
        this.buildGrid();
        // Columns are the outer dimension of cells.
        return this.cells.length;
    }
}
