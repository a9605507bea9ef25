package unnamed;

/**
 * The side of an item sprite's pixel that an edge span faces. Offsets are in image space, where
 * rows run downward; the face points outward from the pixel.
 */
public enum SpanFacing {
    UP(Direction.UP, 0, -1),
    DOWN(Direction.DOWN, 0, 1),
    LEFT(Direction.WEST, -1, 0),
    RIGHT(Direction.EAST, 1, 0);

    private final Direction direction;
    private final int offsetX;
    private final int offsetY;

    SpanFacing(Direction direction, int offsetX, int offsetY) {
        this.direction = direction;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public Direction toDirection() {
        return this.direction;
    }

    public int getOffsetX() {
        return this.offsetX;
    }

    public int getOffsetY() {
        return this.offsetY;
    }

    /** UP and DOWN spans fix a row and run along it. */
    public boolean isVertical() {
        return this == UP || this == DOWN;
    }
}
