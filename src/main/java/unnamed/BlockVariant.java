package unnamed;

/**
 * Wood kinds of planks, logs, leaves, saplings, slabs, fences and gates, with their metadata and map colour.
 */
public enum BlockVariant implements Named {
    OAK(0, StringTable5.strings[0x1c5], MapColor.BROWN_WOOD, StringTable5.strings[0x1c5]),
    SPRUCE(1, StringTable5.strings[0x1c7], MapColor.BROWN, StringTable5.strings[0x1c7]),
    BIRCH(2, StringTable5.strings[0x1c9], MapColor.SAND, StringTable5.strings[0x1c9]),
    JUNGLE(3, StringTable5.strings[0x1cb], MapColor.PURPLE, StringTable5.strings[0x1cb]),
    ACACIA(4, StringTable5.strings[0x1cd], MapColor.ORANGE, StringTable5.strings[0x1cd]),
    DARK_OAK(5, StringTable5.strings[0x1cf], MapColor.BROWN_GRAY, StringTable5.strings[0x1d0]);

    private static final BlockVariant[] BY_META = new BlockVariant[6];

    private final int meta;
    private final String name;
    private final MapColor mapColor;
    private final String unlocalizedName;

    BlockVariant(int meta, String name, MapColor mapColor, String unlocalizedName) {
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
    public static BlockVariant fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    public static BlockVariant byMeta(int meta) {
        return fromMeta(meta);
    }

    public static BlockVariant byId(int meta) {
        return fromMeta(meta);
    }

    public static BlockVariant get(int meta) {
        return fromMeta(meta);
    }

    public String getTranslationKey() {
        return this.unlocalizedName;
    }

    static {
        for (BlockVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
