/*
 * A toggleable square widget. A click flips checked and reports the new value to onToggle. tick
 * eases the fill alpha toward a hover level, render draws the filled and outlined box, and
 * renderContent adds the tick mark plus the label 4 px to its right, vertically centred for a 10
 * px line. The inherited click handler is always null here, so onToggle is the only callback.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class CheckBox extends Widget2 {
    private final BiConsumer onToggle;
    private final String label;
    public boolean checked;
    /**
     * Fill alpha for the box; tick steps it and render passes it to themeColor.
     */
    private int fade = 50;

    public CheckBox(int x, int y, int width, int height, String label, boolean checked, BiConsumer onToggle) {
        super(x, y, width, height, null);
        this.label = label;
        this.checked = checked;
        this.onToggle = onToggle;
    }

    @Override
    public void render(float partialTicks) {
        RenderHelper.drawRoundedRectFilled(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + this.width, getAbsoluteY() + this.height, 2.0F, HudManager.themeColor(fade));
        RenderHelper.drawRoundedRectOutline(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + this.width, getAbsoluteY() + this.height, 2.0F, 2.0F, HudManager.themeColor(255));
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        if (enabled && hovered) {
            // The state is flipped before notifying, so onToggle receives the new value. super
            // then only reports whether the click landed, since the inherited handler is null.
            this.checked = !checked;
            if (onToggle != null) {
                this.onToggle.accept(this, checked);
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void tick() {
        // Steps of 10 per tick. From 50 it rises to at most 140 while hovered, and falls only
        // while fade - 10 > 50, so it stops at 60.
        if (hovered && fade + 10 < 150) {
            fade += 10;
        } else if (!hovered && fade - 10 > 50) {
            fade -= 10;
        }
    }

    @Override
    public void renderContent(float partialTicks) {
        if (checked) {
            // The mark is drawn twice: first a translucent black copy shifted by offset as a
            // shadow, then the white mark on top.
            drawCheck(0.5121951F * 0.9761905F, new Color(0, 0, 0, 50).getRGB());
            drawCheck(0.0F, new Color(255, 255, 255, 255).getRGB());
        }

        HudManager.font.drawString(label, getAbsoluteX() + this.width + 4, getAbsoluteY() + (this.height - 10) / 2, 0xffffff);
    }

    private void drawCheck(float offset, int color) {
        RenderHelper.setColor(color);
        GlState.disableTexture2D();
        GL11.glLineWidth(2.4411764F * 2.0481927F);
        // GL_LINES joins vertices in pairs, so the corner vertex is repeated to make two strokes.
        // With width = height = 12 the points are (2, 6), (5, 9) and (10, 3) from the top-left,
        // each plus offset.
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2f(getAbsoluteX() + 2 + offset, getAbsoluteY() + this.height / 2 + offset);
        GL11.glVertex2f(getAbsoluteX() + this.width / 3 + 1 + offset, getAbsoluteY() + this.height / 3 * 2 + 1 + offset);
        GL11.glVertex2f(getAbsoluteX() + this.width / 3 + 1 + offset, getAbsoluteY() + this.height / 3 * 2 + 1 + offset);
        GL11.glVertex2f(getAbsoluteX() + this.width - 2 + offset, getAbsoluteY() + 3 + offset);
        GL11.glEnd();
        GlState.enableTexture2D();
    }
}
