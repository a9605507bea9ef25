package unnamed;

/**
 * Kinds of the stone block.
 */
public enum StoneType implements Named {
    STONE(0, "stone", MapColor.DARK_GRAY, "stone"),
    GRANITE(1, "granite", MapColor.BROWN_GRAY, "granite"),
    SMOOTH_GRANITE(2, "smooth_granite", MapColor.BROWN_GRAY, "graniteSmooth"),
    DIORITE(3, "diorite", MapColor.CREAM, "diorite"),
    SMOOTH_DIORITE(4, "smooth_diorite", MapColor.CREAM, "dioriteSmooth"),
    ANDESITE(5, "andesite", MapColor.DARK_GRAY, "andesite"),
    SMOOTH_ANDESITE(6, "smooth_andesite", MapColor.DARK_GRAY, "andesiteSmooth");

    public static final StoneType vW = STONE, vX = GRANITE, vY = SMOOTH_GRANITE, vZ = DIORITE, wa = SMOOTH_DIORITE, wb = ANDESITE, wc = SMOOTH_ANDESITE;
    private static final StoneType[] BY_META = new StoneType[7];

    private final int meta;
    private final String name;
    private final MapColor mapColor;
    private final String unlocalizedName;

    StoneType(int meta, String name, MapColor mapColor, String unlocalizedName) {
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
    public static StoneType fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (StoneType value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
