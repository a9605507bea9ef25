package unnamed;

/**
 * Faces of a huge mushroom block: which sides show cap, which show stem.
 */
public enum GiantMushroomFace implements Named {
    GRANITE(0, StringTable3.strings[0x197]),
    NORTH_WEST(1, StringTableE.strings[0xbd]),
    NORTH(2, "north"),
    NORTH_EAST(3, StringTableE.strings[0xbf]),
    WEST(4, "west"),
    CENTER(5, "center"),
    EAST(6, "east"),
    SOUTH_WEST(7, StringTableE.strings[0xbb]),
    SOUTH(8, "south"),
    SOUTH_EAST(9, StringTableE.strings[0xb9]),
    ANDESITE(10, StringTable3.strings[0x195]),
    ALL_OUTSIDE(14, StringTable3.strings[0x199]),
    DIORITE(15, StringTable3.strings[0x19b]);

    /** The inside faces, under the name the block's colour switch gives them. */
    public static final GiantMushroomFace ALL_INSIDE = GRANITE;

    /** The stem's faces, under the name the block's colour switch gives them. */
    public static final GiantMushroomFace STEM = ANDESITE;

    private static final GiantMushroomFace[] BY_META = new GiantMushroomFace[16];

    private final int meta;
    private final String name;

    GiantMushroomFace(int meta, String name) {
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
    public static GiantMushroomFace fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (GiantMushroomFace value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
