/*
 * Lists a target entry's children in a centred panel, one per 17-pixel row, below a header with
 * the entry's icon, upper-cased name and a divider. initGui places each child and attaches a
 * scroll list over the same children. drawScreen clips component drawing to the content area with
 * a scissor box.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class InventoryPanel extends AbstractMenuScreen {

    private final GameEntry target2;
    private int scrollY;
    private int scrollX;

    @Override
    public void initGui() {
        // Resetting both counters here makes each rebuild start again from the first row.
        scrollX = 1;
        scrollY = 1;

        components.clear();
        panels.clear();

        target2.children.forEach(child -> {

            addEntity(child, width / 2 - this.getContentWidth() / 2 + 35, (int) scaledOffset(scrollX, 17));
            // scrollY passes 1 after every increment, so each child advances scrollX by one and
            // lands on its own row.
            scrollY += 1;
            if (scrollY > 1) {
                scrollY = 1;
                scrollX += 1;
            }
        });

        super.initGui();
        setScrollBar(new ScrollableListView(target2.children, width, height, height / 2 - this.getContentHeight() / 2 + 20, height / 2 + this.getContentHeight() / 2, 17, width / 2 + this.getContentWidth() / 2 - 4, 1));
    }

    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        mc.services.hud.keyBindingSettings.onStop();
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();

        int titleX = 0;
        if (target2.isLoaded()) {
            // A type index of -1 falls back to 24, and 4 is then subtracted. (20 - size) / 2
            // centres the icon in a 20-pixel slot, so 24 gives size 20 with no inset.
            int size = target2.getTypeIndex() != -1 ? target2.getTypeIndex() : 24;
            size -= 4;
            GlState.enableBlend();
            mc.getTextureManager().bindTexture(target2.getResource());
            // The icon is drawn first as a shadow, 0.75 pixels down and right in translucent
            // black, and then again in full colour on top.
            RenderHelper.setColor(new Color(0, 0, 0, 75).getRGB());
            RenderHelper.drawTexturedRect(width / 2 - this.getContentWidth() / 2 + 25 + (20 - size) / 2 + 0.75f, height / 2 - this.getContentHeight() / 2 + (20 - size) / 2 + 0.75f, 0, 0, size, size, size, size);
            RenderHelper.setColor(HudManager.getColor(255));
            mc.getTextureManager().bindTexture(target2.getResource());
            GuiDrawHelper.drawTexturedRect(width / 2 - this.getContentWidth() / 2 + 25 + (20 - size) / 2, height / 2 - this.getContentHeight() / 2 + (20 - size) / 2, 0, 0, size, size, size, size);
            GlState.disableBlend();
            titleX = 16;
        }
        HudManager.font.drawString(target2.displayName.toUpperCase(), width / 2.0f - this.getContentWidth() / 2.0f + 30.0f + titleX, height / 2.0f - this.getContentHeight() / 2.0f + 5.0f, new Color(200, 200, 200, 200).getRGB());
        int color = new Color(100, 100, 100, 100).getRGB();
        RenderHelper.drawRect(width / 2 - this.getContentWidth() / 2 + 18, height / 2 - this.getContentHeight() / 2 + 19, width / 2 + this.getContentWidth() / 2, height / 2 - this.getContentHeight() / 2 + 20, color);

        // The panel bounds are multiplied by the widget scale to give pixel coordinates for the
        // scissor box. The test is disabled right after super.drawScreen, so only the components
        // are clipped.
        int x = (width / 2 - this.getContentWidth() / 2) * widgets.getScale();
        int y = (height / 2 - this.getContentHeight() / 2 + 1) * widgets.getScale();
        int w = (width / 2 + this.getContentWidth() / 2) * widgets.getScale() - x;
        int h = (height / 2 + this.getContentHeight() / 2 - 20) * widgets.getScale() - y;
        this.setScissor(widgets, x, y, w, h);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
    }

    public InventoryPanel(GameEntry target, ScreenBase parentScreen) {
        super(parentScreen);
        this.target2 = target;
    }

    private double scaledOffset(double x, int scaleFactor) {
        // Row n sits (n-1) * scaleFactor below a point 25 under the panel top. With a factor of
        // 17, rows 1 and 2 land at +25 and +42.
        return (height / 2.0f - this.getContentHeight() / 2.0f + 25.0f) + ((x - 1) * scaleFactor);
    }
}
