package unnamed;

/**
 * Head or foot block of a bed.
 */
public enum DoorHalf implements Named {
    UPPER(0, "head"),
    LOWER(1, ConstantStrings.strings[0x8b]);

    private static final DoorHalf[] BY_META = new DoorHalf[2];

    private final int meta;
    private final String name;

    DoorHalf(int meta, String name) {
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
        for (DoorHalf value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
