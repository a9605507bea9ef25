/*
 * Groups segments with start and end weights and a scale. normalizeSegments first removes small
 * weights, then tops up the total to at least 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SegmentGroup
{
    public float startWeight;
    public float endWeight;
    public float scale;
    public List<Segment> segments;
    
    public SegmentGroup(final float startWeight, final float endWeight, final float scale) {
        this.segments = new ArrayList<>();
        this.startWeight = startWeight;
        this.endWeight = endWeight;
        this.scale = scale;
    }
    
    public void normalizeSegments() {
        // drop negligible segments, then give any shortfall below 1 to the last one
        this.segments.removeIf(entry -> (entry.weight < 0.10752688172043011 * 0.465) ? true : false);
        // The cut-off is the product, about 0.05. An empty list skips the top-up.
        if (!this.segments.isEmpty()) {
            float total = 0.0f;
            for (final Segment segment : this.segments) {
                total += segment.weight;
            }
            // For example, weights 0.3 and 0.5 total 0.8, so the last becomes 0.7. Totals above 1
            // are left as they are.
            if (total < 1.0f) {
                this.segments.get(this.segments.size() - 1).weight += 1.0f - total;
            }
        }
    }
}
