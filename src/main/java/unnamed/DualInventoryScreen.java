/*
 * Draws a chest-style screen over two containers: an upper one laid out in rows of nine slots and
 * a lower one of fixed size below it. The constructor derives the panel height from the upper
 * container's row count. Both drawing methods reuse that height and row count, so the two texture
 * strips and the two titles line up.
 */
package unnamed;

public class DualInventoryScreen extends ItemContainerScreen {
    private final int rowCount;
    private static final NamespacedId texture4 = new NamespacedId(ErrorStrings.strings[0xbdb & 0x27e3]);
    private final Container upperData;
    private final Container lowerData;

    public DualInventoryScreen(Container lowerData, Container upperData) {
        super(new ChestMenu(lowerData, upperData, Minecraft.getInstance().player));
        this.lowerData = lowerData;
        this.upperData = upperData;
        this.allowUserInput = false;
        // The base height without upper rows is 114. For example, 27 upper slots give 3 rows and a
        // height of 114 + 54 = 168; integer division drops any partial row.
        int j = 222 - 108;
        this.rowCount = upperData.getContainerSize() / 9;
        this.guiHeight = j + this.rowCount * 18;
    }

    @Override
    protected void drawForeground(int mouseX, int mouseY) {
        this.fontRenderer.drawString(this.upperData.getDataSource().getString(), 8, 6, 4210752);
        // The lower title sits 94 pixels above the panel bottom, so it follows the height computed
        // in the constructor.
        this.fontRenderer.drawString(this.lowerData.getDataSource().getString(), 8, this.guiHeight - 96 + 2, 4210752);
    }

    @Override
    protected void drawGuiBackground(float partialTicks, int mouseX, int mouseY) {
        GlState.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        this.mc.getTextureManager().bindTexture(texture4);
        int i = (this.width - this.guiWidth) / 2;
        int j = (this.height - this.guiHeight) / 2;
        this.drawTexturedQuad(i, j, 0, 0, this.guiWidth, this.rowCount * 18 + 17);
        // The second strip reads from texture row 126 and is placed directly under the upper rows,
        // so the texture rows between them are skipped.
        this.drawTexturedQuad(i, j + this.rowCount * 18 + 17, 0, 126, this.guiWidth, 96);
    }
}
