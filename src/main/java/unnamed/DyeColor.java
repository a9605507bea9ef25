package unnamed;

/**
 * The sixteen dye colours: block metadata runs white to black, dye damage runs the other way.
 */
public enum DyeColor implements Named {
    WHITE(0, "white", "white", MapColor.SNOW_WHITE),
    ORANGE(1, "orange", "orange", MapColor.ORANGE),
    MAGENTA(2, "magenta", "magenta", MapColor.TERRACOTTA),
    LIGHT_BLUE(3, "light_blue", "lightBlue", MapColor.GREEN_GRAY),
    YELLOW(4, "yellow", "yellow", MapColor.YELLOW),
    LIME(5, "lime", "lime", MapColor.LIGHT_CYAN),
    PINK(6, "pink", "pink", MapColor.PINK),
    GRAY(7, "gray", "gray", MapColor.CHARCOAL),
    LIGHT_GRAY(8, "silver", "silver", MapColor.GRAY),
    CYAN(9, "cyan", "cyan", MapColor.TEAL),
    PURPLE(10, "purple", "purple", MapColor.VIOLET),
    BLUE(11, "blue", "blue", MapColor.BLUE),
    BROWN(12, "brown", "brown", MapColor.BROWN_GRAY),
    GREEN(13, "green", "green", MapColor.SLATE),
    RED(14, "red", "red", MapColor.RED_BROWN),
    BLACK(15, "black", "black", MapColor.BLACK);

    public static final DyeColor bnH = WHITE, bnI = ORANGE, bnJ = MAGENTA, bnK = LIGHT_BLUE, bnL = YELLOW, bnM = LIME,
            bnN = PINK, bnO = GRAY, bnP = LIGHT_GRAY, bnQ = CYAN, bnR = PURPLE, bnS = BLUE, bnT = BROWN, bnU = GREEN,
            bnV = RED, bnW = BLACK;
    public static final DyeColor defaultVariant = WHITE;

    private final int meta;
    private final String name;
    private final String unlocalizedName;
    private final MapColor mapColor;

    DyeColor(int meta, String name, String unlocalizedName, MapColor mapColor) {
        this.meta = meta;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
        this.mapColor = mapColor;
    }

    public int getMetadata() {
        return this.meta;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getDyeDamage() {
        return 15 - this.meta;
    }

    public String getUnlocalizedName() {
        return this.unlocalizedName;
    }

    public String getTranslationKey() {
        return this.unlocalizedName;
    }

    public MapColor getMapColor() {
        return this.mapColor;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.unlocalizedName;
    }

    /** Out-of-range metadata falls back to white. */
    public static DyeColor byMetadata(int meta) {
        return meta < 0 || meta >= values().length ? WHITE : values()[meta];
    }

    public static DyeColor byMetadataSafe(int meta) {
        return byMetadata(meta);
    }

    public static DyeColor byDyeDamage(int damage) {
        return values()[15 - (damage < 0 || damage >= values().length ? 0 : damage)];
    }

    public static DyeColor byId(int damage) {
        return byDyeDamage(damage);
    }

    public static DyeColor fromDamage(int damage) {
        return byDyeDamage(damage);
    }
}
