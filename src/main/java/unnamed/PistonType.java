package unnamed;

/**
 * Plain or sticky piston.
 */
public enum PistonType implements Named {
    NORMAL(0, "normal"),
    STICKY(1, ConstantStrings.strings[0x2fd]);

    private static final PistonType[] BY_META = new PistonType[2];

    private final int meta;
    private final String name;

    PistonType(int meta, String name) {
        this.meta = meta;
        this.name = name;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    static {
        for (PistonType value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
