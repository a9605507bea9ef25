/*
 * A run of exposed pixel edges sharing one facing and one fixed row or column, widened one pixel
 * at a time through extend.
 */
package unnamed;

class Span
{
    private final SpanFacing direction;
    private final int fixedCoord;
    private int minCoord;
    private int maxCoord;
    
    /**
     * The else-if changes at most one end per call; scanning in increasing order only ever raises
     * maxCoord, and an already covered coordinate changes nothing.
     */
    public void extend(final int pixelCoord) {
        if (pixelCoord < this.minCoord) {
            this.minCoord = pixelCoord;
        }
        else if (pixelCoord > this.maxCoord) {
            this.maxCoord = pixelCoord;
        }
    }
    
    /**
     * The first coordinate starts both min and max, and the second is the fixed row or column.
     */
    public Span(final SpanFacing facing, final int intersectionCoord, final int touchingCoord) {
        this.direction = facing;
        this.minCoord = intersectionCoord;
        this.maxCoord = intersectionCoord;
        this.fixedCoord = touchingCoord;
    }
    
    public int getMax() {
        return this.maxCoord;
    }
    
    public int getMin() {
        return this.minCoord;
    }
    
    public int getFixed() {
        return this.fixedCoord;
    }
    
    public SpanFacing getDirection() {
        return this.direction;
    }
}
