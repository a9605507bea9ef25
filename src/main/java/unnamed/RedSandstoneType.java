package unnamed;

/**
 * Kinds of the red sandstone block.
 */
public enum RedSandstoneType implements Named {
    DEFAULT(0, "red_sandstone", "default"),
    CHISELED(1, "chiseled_red_sandstone", "chiseled"),
    SMOOTH(2, "smooth_red_sandstone", "smooth");

    public static final RedSandstoneType tN = DEFAULT, tO = CHISELED, tP = SMOOTH;
    private static final RedSandstoneType[] BY_META = new RedSandstoneType[3];

    private final int meta;
    private final String name;
    private final String unlocalizedName;

    RedSandstoneType(int meta, String name, String unlocalizedName) {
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

    public int getDamage() {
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
    public static RedSandstoneType fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (RedSandstoneType value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
