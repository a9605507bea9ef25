package unnamed;

/**
 * Direction a rail runs; the ascending shapes rise toward the named side.
 */
public enum RailShape implements Named {
    NORTH_SOUTH(0, StringTableE.strings[0xad]),
    EAST_WEST(1, StringTableE.strings[0xaf]),
    ASCENDING_EAST(2, StringTableE.strings[0xb1]),
    ASCENDING_WEST(3, StringTableE.strings[0xb3]),
    ASCENDING_NORTH(4, StringTableE.strings[0xb5]),
    ASCENDING_SOUTH(5, StringTableE.strings[0xb7]),
    SOUTH_EAST(6, StringTableE.strings[0xb9]),
    SOUTH_WEST(7, StringTableE.strings[0xbb]),
    NORTH_WEST(8, StringTableE.strings[0xbd]),
    NORTH_EAST(9, StringTableE.strings[0xbf]);

    private static final RailShape[] BY_META = new RailShape[10];

    private final int meta;
    private final String name;

    RailShape(int meta, String name) {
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

    /** Unknown metadata gives the first value. */
    public static RailShape byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    public boolean isAscending() {
        return this == ASCENDING_NORTH || this == ASCENDING_EAST || this == ASCENDING_SOUTH || this == ASCENDING_WEST;
    }

    static {
        for (RailShape value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
