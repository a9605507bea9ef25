package unnamed;

/**
 * Kinds of the prismarine block.
 */
public enum PrismarineVariant implements Named {
    ROUGH(0, "prismarine", ConstantStrings.strings[0xf2]),
    BRICKS(1, "prismarine_bricks", ConstantStrings.strings[0xf4]),
    DARK(2, "dark_prismarine", ConstantStrings.strings[0xf6]);

    public static final PrismarineVariant TRIM = BRICKS, SECONDARY = DARK, PRIMARY = ROUGH;
    private static final PrismarineVariant[] BY_META = new PrismarineVariant[3];

    private final int meta;
    private final String name;
    private final String unlocalizedName;

    PrismarineVariant(int meta, String name, String unlocalizedName) {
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
    public static PrismarineVariant byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    public static PrismarineVariant byId(int meta) {
        return byMetadata(meta);
    }

    public String getTranslationKey() {
        return this.unlocalizedName;
    }

    static {
        for (PrismarineVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
