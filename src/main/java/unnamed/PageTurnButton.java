/*
 * Arrow button drawn from the book texture, picking its 23x13 sprite by direction and hover.
 */
package unnamed;

class PageTurnButton extends ButtonWidget2
{
    private final boolean forward;

    /**
     * Draws this button to the screen.
     */
    @Override
    public void render(Minecraft client, int mouseX, int mouseY)
    {
        if (this.visible)
        {
            // The hover test is half-open: the right and bottom edges are outside.
            boolean hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            client.getTextureManager().bindTexture(BookEditScreen.pageBackground);
            int uOffset = 0;
            // Sprites start at v 192, below the page; hover adds 23 to u and backward adds 13 to
            // v, e.g. a hovered back arrow uses (23, 205).
            int vOffset = 192;

            if (hovered)
            {
                uOffset += 23;
            }

            if (!this.forward)
            {
                vOffset += 13;
            }

            this.drawTexturedQuad(this.xPosition, this.yPosition, uOffset, vOffset, 23, 13);
        }
    }

    public PageTurnButton(int id, int x, int y, boolean isForward)
    {
        super(id, x, y, 23, 13, KeyTableQ.strings[2112 & 8193]);
        this.forward = isForward;
    }
}
