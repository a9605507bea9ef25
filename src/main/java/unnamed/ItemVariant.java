package unnamed;

/**
 * Kinds of the sand block.
 */
public enum ItemVariant implements Named {
    SAND(0, "sand", MapColor.SAND, "default"),
    RED_SAND(1, "red_sand", MapColor.ORANGE, StringTable5.strings[0x22b]);

    public static final ItemVariant DEFAULT = SAND;
    private static final ItemVariant[] BY_META = new ItemVariant[2];

    private final int meta;
    private final String name;
    private final MapColor mapColor;
    private final String unlocalizedName;

    ItemVariant(int meta, String name, MapColor mapColor, String unlocalizedName) {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
        this.unlocalizedName = unlocalizedName;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getMetadata() {
        return this.meta;
    }

    public int getDamage() {
        return this.meta;
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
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
    public static ItemVariant fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (ItemVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
