package unnamed;

/**
 * Which way along its axis a direction points.
 */
public enum ShapeType {
    POSITIVE(1),
    NEGATIVE(-1);

    /** The direction preferred when counts tie. */
    public static final ShapeType DEFAULT = NEGATIVE;
    /** The side a portal's exit is squared against. */
    public static final ShapeType SQUARE = NEGATIVE;

    private final int offset;

    ShapeType(int offset) {
        this.offset = offset;
    }

    public ShapeType getType() {
        return this;
    }

    public int getFactor() {
        return this.offset;
    }
}
