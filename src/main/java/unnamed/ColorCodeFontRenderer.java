package unnamed;

import java.awt.Font;

/**
 * A smooth system-font text renderer at a given point size, for logos and HUD captions; colour
 * codes in the text work as in the other renderers.
 */
public class ColorCodeFontRenderer extends TextRenderer {
    public ColorCodeFontRenderer(Minecraft context, String fontName, float size) {
        super(new Font(fontName, Font.PLAIN, Math.round(size)));
    }

    public void drawText(String text, float x, float y, int color) {
        this.drawString(text, x, y, color);
    }

    public void drawCenteredString(String text, int x, int y, int color) {
        this.drawString(text, x - this.getStringWidth(text) / 2.0F, y, color);
    }

    public void renderLabel(String text, int x, float y, int color) {
        this.drawString(text, x, y, color);
    }

    /**
     * The caller has already scaled the matrix and divided the position by the scale.
     */
    public void drawScaledString(String text, int x, int y, int color, float scale) {
        this.drawString(text, x, y, color);
    }

    /**
     * Centred on x.
     */
    public void drawStringAt(String text, float x, int y, int color) {
        this.drawString(text, x - this.getStringWidth(text) / 2.0F, y, color);
    }
}
