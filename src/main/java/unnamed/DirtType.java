package unnamed;

/**
 * Kinds of the dirt block.
 */
public enum DirtType implements Named {
    DIRT(0, "dirt", MapColor.PURPLE, "dirt"),
    COARSE_DIRT(1, "coarse_dirt", MapColor.PURPLE, KeyConstants.strings[0x37]),
    PODZOL(2, "podzol", MapColor.BROWN, "podzol");

    public static final DirtType COARSE = COARSE_DIRT, nV = DIRT, nW = COARSE_DIRT, nX = PODZOL, ENABLED = PODZOL;
    private static final DirtType[] BY_META = new DirtType[3];

    private final int meta;
    private final String name;
    private final MapColor mapColor;
    private final String unlocalizedName;

    DirtType(int meta, String name, MapColor mapColor, String unlocalizedName) {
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
    public static DirtType fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (DirtType value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
