/*
 * Three indices, all set to -1 by the constructor.
 */
package unnamed;

public class SelectionRange
{
    public int startIndex;
    public int endIndex;
    public int currentIndex;
    
    public SelectionRange() {
        this.endIndex = -1;
        this.startIndex = -1;
        this.currentIndex = -1;
    }
}
