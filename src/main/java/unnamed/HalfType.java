package unnamed;

/**
 * Half of the block space a trapdoor sits in.
 */
public enum HalfType implements Named {
    TOP(0, "top"),
    BOTTOM(1, "bottom");

    private static final HalfType[] BY_META = new HalfType[2];

    private final int meta;
    private final String name;

    HalfType(int meta, String name) {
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
        for (HalfType value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
