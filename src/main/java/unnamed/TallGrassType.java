package unnamed;

/**
 * Kinds of the tall grass block.
 */
public enum TallGrassType implements Named {
    DEAD_BUSH(0, "dead_bush"),
    GRASS(1, "tall_grass"),
    FERN(2, "fern");

    public static final TallGrassType wX = DEAD_BUSH, wY = GRASS, wZ = FERN;
    private static final TallGrassType[] BY_META = new TallGrassType[3];

    private final int meta;
    private final String name;

    TallGrassType(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() {
        return this.meta;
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
        for (TallGrassType value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
