/*
 * Draws a 12 by 19 page-turn button from the page background texture, picking the sprite by
 * enabled state, hover and direction.
 */
package unnamed;

class LecternPageButton extends ButtonWidget2 {
    private final boolean forward;

    @Override
    public void render(final Minecraft minecraft, final int mouseX, final int mouseY) {
        if (!this.visible) {
            return;
        }
        minecraft.getTextureManager().bindTexture(LecternScreen.pageBackground);
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        boolean hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
        int textureY = 0;
        // Sprites start at u 176 and move one width right when hovered and two when disabled (u
        // 200); backward buttons use the row one height down (v 19).
        int textureX = 176;
        if (!this.enabled) {
            textureX += this.width * 2;
        } else if (hovered) {
            textureX += this.width;
        }
        if (!this.forward) {
            textureY += this.height;
        }
        this.drawTexturedModalRect(this.xPosition, this.yPosition, textureX, textureY, this.width, this.height);
    }

    public LecternPageButton(final int buttonId, final int x, final int y, final boolean forward) {
        super(buttonId, x, y, 12, 19, Strings3.strings[0x2481 & 0x20]);
        this.forward = forward;
    }
}
