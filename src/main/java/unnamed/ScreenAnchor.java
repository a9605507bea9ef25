package unnamed;

/** The nine points of the screen a HUD element can be anchored to. */
public enum ScreenAnchor {
    TOP_LEFT(0, 0),
    TOP_CENTER(1, 0),
    TOP_RIGHT(2, 0),
    MIDDLE_LEFT(0, 1),
    MIDDLE_CENTER(1, 1),
    MIDDLE_RIGHT(2, 1),
    BOTTOM_LEFT(0, 2),
    BOTTOM_CENTER(1, 2),
    BOTTOM_RIGHT(2, 2);

    public static final ScreenAnchor DEFAULT = TOP_LEFT, FALLBACK = TOP_LEFT, icon = BOTTOM_LEFT, titleTexture = TOP_CENTER;

    private final int column;
    private final int row;

    ScreenAnchor(int column, int row) {
        this.column = column;
        this.row = row;
    }

    /** The anchor's x on a screen this wide: left edge, middle or right edge. */
    public float getX(int width) {
        return width * this.column / 2.0F;
    }

    public float getY(int height) {
        return height * this.row / 2.0F;
    }
}
