package unnamed;

/**
 * Axis a log lies along, or none for bark on all sides.
 */
public enum LogAxis implements Named {
    Y(0, "y"),
    X(1, "x"),
    Z(2, "z"),
    NONE(3, "none");

    public static final LogAxis NORMAL = Y, ALT_A = X, ALT_B = Z, ALT_C = NONE, TYPE_A = Y, TYPE_B = X, TYPE_C = Z, TYPE_D = NONE;
    private static final LogAxis[] BY_META = new LogAxis[4];

    private final int meta;
    private final String name;

    LogAxis(int meta, String name) {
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

    /** The axis of a face given by its direction index: down and up, then north and south, then west and east. */
    public static LogAxis fromIndex(int faceIndex) {
        return faceIndex < 2 ? Y : faceIndex < 4 ? Z : X;
    }

    static {
        for (LogAxis value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
