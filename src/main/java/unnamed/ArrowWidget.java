/*
 * Draws a two-segment arrowhead as a clickable setting control. Only renderContent draws anything,
 * because the label and the normal render pass are left empty. The flipped flag mirrors the shape.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class ArrowWidget extends SettingComponent {

    private final boolean flipped;

    @Override
    protected void drawLabel() {

    }

    @Override
    public void render(float partialTicks) {

    }

    @Override
    public void tick() {
        super.tick();
    }

    @Override
    public void renderContent(float partialTicks) {
        // A disabled arrow uses brightness 80 and an enabled one uses 150. Hovering raises an
        // enabled arrow to 255.
        int color = enabled ? (hovered ? HudManager.getColor(255) : HudManager.getColor(150)) : HudManager.getColor(80);
        RenderHelper.setColor(color);
        GlState.disableTexture2D();
        GL11.glLineWidth(2f);
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glBegin(GL11.GL_LINES);
        // The two segments meet at mid-height. With width 10 and height 12, the unflipped tip sits
        // at x+2, y+6 and both ends at x+6, so the arrow points left. Flipped, the tip is at x+8
        // and the ends at x+4.
        GL11.glVertex2i(getAbsoluteX() + (flipped ? 4 : width - 4), getAbsoluteY() + 1);
        GL11.glVertex2i(getAbsoluteX() + (flipped ? width - 2 : 2), getAbsoluteY() + height / 2);
        GL11.glVertex2i(getAbsoluteX() + (flipped ? width - 2 : 2), getAbsoluteY() + height / 2);
        GL11.glVertex2i(getAbsoluteX() + (flipped ? 4 : width - 4), getAbsoluteY() + height - 1);
        GL11.glEnd();
        GlState.enableTexture2D();
    }

    public ArrowWidget(int x, int y, int w, int h, boolean flipped, ElementBuilder setting, BiConsumer onClick) {
        super(x, y, w, h, setting, onClick, null);
        this.flipped = flipped;
    }

}
