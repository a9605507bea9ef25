package unnamed;

/**
 * The sixteen dye colours: block metadata runs white to black, dye damage runs the other way.
 */
public enum DyeColor implements Named {
    WHITE(0, StringTable5.strings[0x21d], StringTable5.strings[0x21d], MapColor.SNOW_WHITE),
    ORANGE(1, StringTable5.strings[0x21e], StringTable5.strings[0x21e], MapColor.ORANGE),
    MAGENTA(2, StringTable5.strings[0x21f], StringTable5.strings[0x21f], MapColor.TERRACOTTA),
    LIGHT_BLUE(3, StringTable5.strings[0x220], "lightBlue", MapColor.GREEN_GRAY),
    YELLOW(4, StringTable5.strings[0x221], StringTable5.strings[0x221], MapColor.YELLOW),
    LIME(5, StringTable5.strings[0x222], StringTable5.strings[0x222], MapColor.LIGHT_CYAN),
    PINK(6, StringTable5.strings[0x223], StringTable5.strings[0x223], MapColor.PINK),
    GRAY(7, StringTable5.strings[0x224], StringTable5.strings[0x224], MapColor.CHARCOAL),
    LIGHT_GRAY(8, StringTable5.strings[0x225], StringTable5.strings[0x225], MapColor.GRAY),
    CYAN(9, StringTable5.strings[0x226], StringTable5.strings[0x226], MapColor.TEAL),
    PURPLE(10, StringTable5.strings[0x227], StringTable5.strings[0x227], MapColor.VIOLET),
    BLUE(11, StringTable5.strings[0x228], StringTable5.strings[0x228], MapColor.BLUE),
    BROWN(12, StringTable5.strings[0x229], StringTable5.strings[0x229], MapColor.BROWN_GRAY),
    GREEN(13, StringTable5.strings[0x22a], StringTable5.strings[0x22a], MapColor.SLATE),
    RED(14, StringTable5.strings[0x22b], StringTable5.strings[0x22b], MapColor.RED_BROWN),
    BLACK(15, StringTable5.strings[0x22c], StringTable5.strings[0x22c], MapColor.BLACK);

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
        return this.getDyeDamage();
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
