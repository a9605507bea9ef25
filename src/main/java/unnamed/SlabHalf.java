package unnamed;

/**
 * Half of the block space a slab fills.
 */
public enum SlabHalf implements Named {
    TOP(0, "top"),
    BOTTOM(1, "bottom");

    private static final SlabHalf[] BY_META = new SlabHalf[2];

    private final int meta;
    private final String name;

    SlabHalf(int meta, String name) {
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
        for (SlabHalf value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
