package unnamed;

/**
 * Side a door is hinged on.
 */
public enum DiodeSide implements Named {
    LEFT(0, "left"),
    RIGHT(1, StringTable3.strings[0x1b0]);

    private static final DiodeSide[] BY_META = new DiodeSide[2];

    private final int meta;
    private final String name;

    DiodeSide(int meta, String name) {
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
        for (DiodeSide value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
