package unnamed;

/**
 * Kinds of the second stone slab.
 */
public enum ColorVariant implements Named {
    RED_SANDSTONE(0, "red_sandstone", MapColor.ORANGE, "red_sandstone");

    public static final ColorVariant DEFAULT = RED_SANDSTONE;
    private static final ColorVariant[] BY_META = new ColorVariant[1];

    private final int meta;
    private final String name;
    private final MapColor mapColor;
    private final String unlocalizedName;

    ColorVariant(int meta, String name, MapColor mapColor, String unlocalizedName) {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
        this.unlocalizedName = unlocalizedName;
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
    public static ColorVariant byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (ColorVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
