package unnamed;

/**
 * Kinds of the sand block.
 */
public enum SandVariant implements Named {
    SAND(0, "sand", MapColor.SAND, "default"),
    RED_SAND(1, "red_sand", MapColor.ORANGE, StringTable5.strings[0x22b]);

    public static final SandVariant DEFAULT = SAND;
    private static final SandVariant[] BY_META = new SandVariant[2];

    private final int meta;
    private final String name;
    private final MapColor mapColor;
    private final String unlocalizedName;

    SandVariant(int meta, String name, MapColor mapColor, String unlocalizedName) {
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
    public static SandVariant fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (SandVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
