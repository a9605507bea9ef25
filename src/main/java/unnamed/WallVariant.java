package unnamed;

/**
 * Kinds of the cobblestone wall.
 */
public enum WallVariant implements Named {
    NORMAL(0, StringTableE.strings[0x20d], "normal"),
    MOSSY(1, StringTableE.strings[0x23e], StringTable5.strings[0x235]);

    private static final WallVariant[] BY_META = new WallVariant[2];

    private final int meta;
    private final String name;
    private final String unlocalizedName;

    WallVariant(int meta, String name, String unlocalizedName) {
        this.meta = meta;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getMetadata() {
        return this.meta;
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
    public static WallVariant byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (WallVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
