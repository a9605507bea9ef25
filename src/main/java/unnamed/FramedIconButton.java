/*
 * A toggleable button that draws a frame from the research screen's texture, then an 18×18 icon
 * from a texture and source position fixed at construction. The frame's source column depends on
 * the button's state. The selected flag is only changed through setSelected, which the research
 * screen calls for chosen effect slots.
 */
package unnamed;

class FramedIconButton extends ButtonWidget2 {
    private final int iconX;
    private final int iconY;
    private final NamespacedId iconTexture;
    private boolean selected;

    public void setSelected(boolean isToggled) {
        this.selected = isToggled;
    }

    public boolean getSelected() {
        return this.selected;
    }

    @Override
    public void render(Minecraft host, int mouseX, int mouseY) {
        if (this.visible) {
            host.getTextureManager().bindTexture(ResearchScreen.texture2);
            GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            int i = 219;
            // The frame's source x is offset by whole button widths: disabled takes priority over
            // selected, and selected over hovered. For example, a disabled button reads from twice
            // its width, a selected one from once, a hovered one from three times, otherwise from
            // 0.
            int j = 0;
            if (!this.enabled) {
                j += this.width * 2;
            } else if (this.selected) {
                j += this.width;
            } else if (this.hovered) {
                j += this.width * 3;
            }

            this.drawTexturedQuad(this.xPosition, this.yPosition, j, i, this.width, this.height);
            // The icon texture is bound only when it differs, because the frame's texture is still
            // bound from above.
            if (!ResearchScreen.texture2.equals(this.iconTexture)) {
                host.getTextureManager().bindTexture(this.iconTexture);
            }

            // The icon is inset 2 pixels inside the frame.
            this.drawTexturedQuad(this.xPosition + 2, this.yPosition + 2, this.iconX, this.iconY, 18, 18);
        }
    }

    protected FramedIconButton(int id, int x, int y, NamespacedId texture, int srcX, int srcY) {
        super(id, x, y, 22, 22, Strings3.strings[0x685f & ~0x7eff]);
        this.iconTexture = texture;
        this.iconX = srcX;
        this.iconY = srcY;
    }
}
