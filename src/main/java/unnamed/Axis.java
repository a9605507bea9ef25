package unnamed;

/**
 * The three axes a Direction lies on. NONE is the vertical axis, the one a wall-mounted facing
 * may not take.
 */
public enum Axis implements Named {
    X("x"),
    Y("y"),
    Z("z");

    public static final Axis NONE = Y;
    private final String name;

    Axis(String name) {
        this.name = name;
    }

    public boolean isVertical() {
        return this == Y;
    }

    public boolean isHorizontal() {
        return this != Y;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /** null for an unknown name. */
    public static Axis byName(String name) {
        for (Axis axis : values()) {
            if (axis.name.equals(name)) {
                return axis;
            }
        }
        return null;
    }
}
