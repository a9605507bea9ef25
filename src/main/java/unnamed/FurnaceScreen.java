/*
 * Draws a container screen whose animated indicators are all driven by one value: slot-limit index
 * 0 of the container. The background pass paints the panel, then, only while that value is
 * positive, a bar that shrinks as the value rises and a seven-frame cycling indicator. The
 * foreground pass draws the container's name centred and the player inventory's name near the
 * bottom.
 */
package unnamed;

public class FurnaceScreen extends ItemContainerScreen {
    private final PlayerInventory playerInventory;
    private static final NamespacedId texture3 = new NamespacedId(StringTable3.strings[0x4bd & 0x50ff]);
    private final Container progressData;

    @Override
    protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
        GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(texture3);
        int i = (this.width - this.guiWidth) / 2;
        int j = (this.height - this.guiHeight) / 2;
        this.drawTexturedQuad(i, j, 0, 0, this.guiWidth, this.guiHeight);
        int progress = this.progressData.getSlotLimit(0);
        int k;
        if (progress > 0) {
            // Bar height falls linearly from 28 to 0 as progress goes from 0 to 400. For example,
            // progress 100 gives (int)(28 × 0.75) = 21 pixels. At 400 or above the height is 0 or
            // negative, so nothing is drawn.
            k = (int) (28.0F * (1.0F - (float) progress / 400.0F));
            if (k > 0) {
                this.drawTexturedQuad(i + 97, j + 16, 176, 0, 9, k);
            }

            // The frame index advances every two progress units and repeats every 14. For example,
            // progress 15 gives 7 % 7 = 0, which is the full 29-pixel height.
            k = progress / 2 % 7;
            switch (k) {
                case 0:
                    k = 29;
                    break;
                case 1:
                    k = 24;
                    break;
                case 2:
                    k = 20;
                    break;
                case 3:
                    k = 16;
                    break;
                case 4:
                    k = 11;
                    break;
                case 5:
                    k = 6;
                    break;
                case 6:
                    k = 0;
            }

            if (k > 0) {
                // Only the bottom k of the indicator's 29 rows are drawn, so it fills upward.
                // Frame 6 has height 0 and is skipped.
                this.drawTexturedQuad(i + 65, j + 14 + 29 - k, 185, 29 - k, 12, k);
            }
        }

    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        String s = this.progressData.getDataSource().getString();
        // The title's x is half the panel width minus half the string width, which centres it.
        this.fontRenderer.drawString(s, this.guiWidth / 2 - this.fontRenderer.getStringWidth(s) / 2, 6, 4210752);
        this.fontRenderer.drawString(this.playerInventory.getDataSource().getString(), 8, this.guiHeight - 96 + 2, 4210752);
    }

    public FurnaceScreen(PlayerInventory inventory, Container container) {
        super(new BrewingStandMenu(inventory, container));
        this.playerInventory = inventory;
        this.progressData = container;
    }
}
