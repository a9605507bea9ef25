package unnamed;

/**
 * Faces of a huge mushroom block: which sides show cap, which show stem.
 */
public enum StoneVariant implements Named {
    GRANITE(0, "all_inside"),
    NORTH_WEST(1, "north_west"),
    NORTH(2, "north"),
    NORTH_EAST(3, "north_east"),
    WEST(4, "west"),
    CENTER(5, "center"),
    EAST(6, "east"),
    SOUTH_WEST(7, "south_west"),
    SOUTH(8, "south"),
    SOUTH_EAST(9, "south_east"),
    ANDESITE(10, "stem"),
    ALL_OUTSIDE(14, "all_outside"),
    DIORITE(15, "all_stem");

    /** The stem and inside faces, under the names the block's colour switch gives them. */
    public static final StoneVariant ALL_INSIDE = GRANITE, STEM = ANDESITE, ALL_STEM = DIORITE;

    private static final StoneVariant[] BY_META = new StoneVariant[16];

    private final int meta;
    private final String name;

    StoneVariant(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getMetadata() {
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

    /** Unknown metadata gives the first value. */
    public static StoneVariant fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (StoneVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
