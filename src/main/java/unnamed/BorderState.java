package unnamed;

/**
 * Whether the world border is growing, shrinking or holding still, with the colour it is drawn in.
 */
public enum BorderState {
    GROWING(0x40FF80),
    SHRINKING(0xFF3030),
    STATIONARY(0x20A0FF);

    private final int color;

    BorderState(int color) {
        this.color = color;
    }

    public int getColor() {
        return this.color;
    }
}
