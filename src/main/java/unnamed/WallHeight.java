package unnamed;

/**
 * Half of the block space the full side of a stair fills.
 */
public enum WallHeight implements Named {
    TALL(0, "top"),
    LOW(1, "bottom");

    private static final WallHeight[] BY_META = new WallHeight[2];

    private final int meta;
    private final String name;

    WallHeight(int meta, String name) {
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
        for (WallHeight value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
