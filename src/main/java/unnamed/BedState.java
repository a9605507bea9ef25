package unnamed;

/**
 * Kinds of the double plant; grass and fern are the two that shears take.
 */
public enum BedState implements Named {
    DEFAULT(0, "sunflower", "sunflower"),
    SYRINGA(1, "syringa", "syringa"),
    EMPTY(2, "double_grass", StringTableE.strings[0x22b]),
    OCCUPIED(3, "double_fern", "fern"),
    ROSE(4, "double_rose", StringTable5.strings[0xcd]),
    PAEONIA(5, "paeonia", "paeonia");

    private static final BedState[] BY_META = new BedState[6];

    private final int meta;
    private final String name;

    BedState(int meta, String name, String unlocalizedName) {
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
    public static BedState fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (BedState value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
