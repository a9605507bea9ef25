package unnamed;

/**
 * Upper or lower block of a double plant.
 */
public enum BedPart implements Named {
    HEAD(0, KeyConstants.strings[0x19]),
    FOOT(1, "lower");

    private static final BedPart[] BY_META = new BedPart[2];

    private final int meta;
    private final String name;

    BedPart(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    static {
        for (BedPart value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
