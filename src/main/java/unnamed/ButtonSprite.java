package unnamed;

/**
 * The cells of the check-box sheet, 20 pixels square: unchecked in the first column, checked in
 * the second, with a row each for normal, hover and disabled.
 */
public enum ButtonSprite {
    UNCHECKED(0, 0), UNCHECKED_HOVER(0, 20), UNCHECKED_DISABLED(0, 40), CHECKED(20, 0), CHECKED_HOVER(20, 20), CHECKED_DISABLED(20, 40);

    private final int textureX;
    private final int textureY;

    ButtonSprite(int textureX, int textureY) {
        this.textureX = textureX;
        this.textureY = textureY;
    }

    public int getTextureX() {
        return this.textureX;
    }

    public int getTextureY() {
        return this.textureY;
    }
}
