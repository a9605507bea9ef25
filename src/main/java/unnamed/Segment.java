/*
 * Pairs a label with a float weight; SegmentGroup collects these and normalizes their weights.
 */
package unnamed;

public class Segment
{
    public String label;
    public float weight;
    
    public Segment(final String label, final float weight) {
        this.label = label;
        this.weight = weight;
    }
}
