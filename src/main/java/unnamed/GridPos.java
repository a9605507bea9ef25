/*
 * Immutable pair of integer grid coordinates, gridX and gridY.
 */
package unnamed;

public class GridPos
{
    public final int gridX;
    public final int gridY;

    public GridPos(int gridXIn, int gridYIn)
    {
        this.gridX = gridXIn;
        this.gridY = gridYIn;
    }
}
