package unnamed;

/**
 * Kinds of the sandstone block.
 */
public enum SandstoneType implements Named {
    DEFAULT(0, "sandstone", "default"),
    CHISELED(1, "chiseled_sandstone", "chiseled"),
    SMOOTH(2, "smooth_sandstone", "smooth");

    public static final SandstoneType uJ = DEFAULT, uK = CHISELED, uL = SMOOTH;
    private static final SandstoneType[] BY_META = new SandstoneType[3];

    private final int meta;
    private final String name;
    private final String unlocalizedName;

    SandstoneType(int meta, String name, String unlocalizedName) {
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
    public static SandstoneType fromMeta(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (SandstoneType value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
