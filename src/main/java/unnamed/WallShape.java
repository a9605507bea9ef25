package unnamed;

/**
 * Shape of a stair after joining its neighbours.
 */
public enum WallShape implements Named {
    NONE(0, "straight"),
    LEFT(1, "inner_left"),
    RIGHT(2, "inner_right"),
    UP(3, "outer_left"),
    DOWN(4, "outer_right");

    private static final WallShape[] BY_META = new WallShape[5];

    private final int meta;
    private final String name;

    WallShape(int meta, String name) {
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
        for (WallShape value : values()) {
            BY_META[value.meta] = value;
        }
    }
}
