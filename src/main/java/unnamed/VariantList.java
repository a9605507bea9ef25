package unnamed;

import java.util.List;

/**
 * The named variant of a block state file: the models it may be drawn with.
 */
public class VariantList {
    private final List<VariantEntry> variants;

    public VariantList(String name, List<VariantEntry> variants) {
        this.variants = variants;
    }

    public List<VariantEntry> getVariants() {
        return this.variants;
    }
}
