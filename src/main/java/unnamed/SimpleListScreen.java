/*
 * Lists the child settings of HudManager's settings entry in a single column, one component for
 * each child, with a ScrollableListView built over the same children. drawScreen clips to the
 * content area with a scissor box in framebuffer pixels before the parent draws. Closing the
 * screen calls onStop on the stats saver.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class SimpleListScreen extends AbstractMenuScreen {

    private int rowY;
    private int maxRows;


    @Override
    public void onGuiClosed() {
        super.onGuiClosed();
        HudManager.instance.statsSaver.onStop();
    }

    private int getCenterY(int contentH) {
        return width / (~0x7ff9 & 0x1442) + getContentWidth() / (0x402 & ~0x77bc) - contentH - (width / (0x490b & 2) - getContentWidth() / (~0x3ffd & 0x200f) + (0x113a & 0x6852) + contentH);
    }

    private double computeScrollY(double ratio, int count) {
        return height / (0x4eae & ~0x7ffd) - getContentHeight() / (~0x1ff5 & 0x126) + (~0x5dea & 0x185) + (ratio - 1) * count;
    }

    private int getCenterX() {
        return width / (0xa & 0x847) + getContentWidth() / (0x1956 & 0x402) - (width / (0x2a2 & 0x684f) - getContentWidth() / (0x1406 & 0x82) + (0x90 & ~0x73ee));
    }

    @Override
    public void initGui() {
        // Reset before the loop, because the lambda below advances rowY once per child.
        rowY = ~0x7ddc & 0x4445;
        maxRows = getCenterY(getCenterX() / (6 & 0x417e)) / (0x1148 & ~0x77f6);
        this.components.clear();
        this.panels.clear();
        HudManager.instance.settings.children.forEach(nested -> {
            // Every child gets the same x. Its y comes from computeScrollY using the current row.
            addEntity(nested, width / (~0x3bb5 & 0x102) - getContentWidth() / (0x1097 & ~0x37bd) + (~0x7fd4 & 0x527), (int) computeScrollY(rowY, 0x609b & ~0x6dae));
            rowY += 0x701 & 7;
        });
        super.initGui();
        setScrollBar(new ScrollableListView(
                HudManager.instance.settings.children,
                width,
                height,
                height / (0x1012 & 0x2aa6) - getContentHeight() / (0x422 & ~0x74f5),
                height / (~0x7a75 & 0x1847) + getContentHeight() / (0x4162 & 0x2487),
                0x105b & ~0x3dce,
                width / (~0x57ad & 0x602) + getContentWidth() / (0xc42 & ~0x5ef4) - (0x28ae & 0x105),
                ~0x27fe & 0x121
        ));
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        drawBackground();
        // Multiplied by the scale factor because the scissor box works in framebuffer pixels. k
        // and l below are its width and height.
        final int w = (width / (0x297 & ~0x7e9d) - getContentWidth() / (0x4022 & 0x181b)) * widgets.getScaleFactor();
        final int h = (height / (0x3453 & 0x822) - getContentHeight() / (0x4102 & ~0x73cd) + (0x201 & ~0x72c6)) * widgets.getScaleFactor();
        final int i = (width / (0x4a26 & ~0x4fed) + getContentWidth() / (0xa & ~0x5888)) * widgets.getScaleFactor();
        final int j = (height / (~0x374 & 0x66) + getContentHeight() / (0x3383 & 0x3a)) * widgets.getScaleFactor();
        int k = i - w;
        int l = j - h;
        setScissor(widgets, w, h, k, l);
        super.drawScreen(mouseX, mouseY, partialTicks);
        // Turns the GL capability off again once the components are drawn.
        GL11.glDisable(0xe73 & 0x2c1d);
    }

    public SimpleListScreen(ScreenBase s) {
        super(s);
    }
}
