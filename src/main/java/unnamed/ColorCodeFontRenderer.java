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
}
