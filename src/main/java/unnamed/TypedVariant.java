package unnamed;

/**
 * Kinds of the stone slab; the wooden one is hidden, since wood has its own slab.
 */
public enum TypedVariant implements Named {
    STONE(0, "stone", MapColor.DARK_GRAY, "stone"),
    SAND(1, "sandstone", MapColor.SAND, "sand"),
    WOOD(2, "wood_old", MapColor.BROWN_WOOD, ConstantStrings.strings[0x33f]),
    COBBLESTONE(3, StringTableE.strings[0x20d], MapColor.DARK_GRAY, "cobble"),
    BRICK(4, StringTableE.strings[0x2b9], MapColor.RED_BROWN, StringTableE.strings[0x2b9]),
    SMOOTH_BRICK(5, "stone_brick", MapColor.DARK_GRAY, "smoothStoneBrick"),
    NETHER_BRICK(6, StringTableE.strings[0x241], MapColor.DARK_RED, KeyConstants.strings[0xe9]),
    QUARTZ(7, StringTableE.strings[0x2f7], MapColor.CREAM, StringTableE.strings[0x2f7]);

    public static final TypedVariant DEFAULT = STONE, HIDDEN = WOOD;
    private static final TypedVariant[] BY_META = new TypedVariant[8];

    private final int meta;
    private final String name;
    private final MapColor mapColor;
    private final String unlocalizedName;

    TypedVariant(int meta, String name, MapColor mapColor, String unlocalizedName) {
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
    public static TypedVariant byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (TypedVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
