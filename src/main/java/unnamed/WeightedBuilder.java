/*
 * Gathers variants with integer weights and builds a WeightedVariant from them.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class WeightedBuilder {
    private List<WeightedVariantEntry> entries = Lists.newArrayList();

    public WeightedBuilder addVariant(ModelVariant variant, int n) {
        this.entries.add(new WeightedVariantEntry(variant, n));
        return this;
    }

    public ModelVariant getFirstVariant() {
        return this.entries.get(0).variant;
    }

    /**
     * Sorts in place and hands over this same list, so at least one entry is needed.
     */
    public WeightedVariant build() {
        Collections.sort(this.entries);
        return new WeightedVariant(this.entries);
    }
}
