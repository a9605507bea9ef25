/*
 * Pairs a ModelVariant with a weight and orders entries for WeightedBuilder.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

class WeightedVariantEntry
extends WeightedItem
implements Comparable {
    protected final ModelVariant variant;

    /**
     * Counts the general quads plus the quads of every Direction face.
     */
    protected int getQuadCount() {
        int n = this.variant.getQuads().size();
        for (Direction direction : Direction.values()) {
            n += this.variant.getFaceQuads(direction).size();
        }
        return n;
    }

    @Override
    public int compareTo(Object object) {
        return this.compareByWeightAndSize((WeightedVariantEntry)object);
    }

    public WeightedVariantEntry(ModelVariant variant, int n) {
        super(n);
        this.variant = variant;
    }

    @Override
    public String toString() {
        return StringTable2.strings[0xFE5 & 0x53ED] + this.weight + StringTable2.strings[0x13EF & 0x4FF6] + this.variant + '}';
    }

    // Higher weight first, then fewer quads first.
    public int compareByWeightAndSize(WeightedVariantEntry other) {
        // Example: with weights 10 and 5, the 10 comes first; for two entries of weight 5 with 8
        // and 12 quads, the 8 comes first.
        return ComparisonChain.start().compare(other.weight, this.weight).compare(this.getQuadCount(), other.getQuadCount()).result();
    }
}
