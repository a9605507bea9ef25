package unnamed;

/**
 * Upper or lower block of a door.
 */
public enum DiodeMode implements Named {
    UPPER(0, KeyConstants.strings[0x19]),
    LOWER(1, "lower");

    private static final DiodeMode[] BY_META = new DiodeMode[2];

    private final int meta;
    private final String name;

    DiodeMode(int meta, String name) {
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
        for (DiodeMode value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
