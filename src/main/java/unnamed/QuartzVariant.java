package unnamed;

/**
 * Kinds of the quartz block; the pillar comes in three axes, one item.
 */
public enum QuartzVariant implements Named {
    DEFAULT(0, "default", "default"),
    CHISELED(1, "chiseled", "chiseled"),
    LINES_Y(2, "lines_y", "lines"),
    LINES_X(3, "lines_x", "lines"),
    LINES_Z(4, "lines_z", "lines");

    private static final QuartzVariant[] BY_META = new QuartzVariant[5];

    private final int meta;
    private final String name;

    QuartzVariant(int meta, String name, String unlocalizedName) {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta() {
        return this.meta;
    }

    public int getMetadata() {
        return this.meta;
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
    public static QuartzVariant byMetadata(int meta) {
        return meta < 0 || meta >= BY_META.length || BY_META[meta] == null ? values()[0] : BY_META[meta];
    }

    static {
        for (QuartzVariant value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
