/*
 * A non-interactive caption that draws its text upper-cased in the title font, vertically centred
 * for a 10 px line. A dark copy 1 px to the right acts as a shadow, and render is empty, so no
 * background is drawn.
 */
package unnamed;

import java.awt.Color;

public class TextLabel extends Widget2 {
    private final String text;

    public TextLabel(int x, int y, int width, int height, String text, boolean clickGhost) {
        super(x, y, width, height, clickGhost);
        this.text = text;
    }

    @Override
    public void renderContent(float partialTicks) {
        HudManager.titleFont.drawText(this.text.toUpperCase(), getAbsoluteX() + 1, getAbsoluteY() + (this.height - 10) / 2.0F, new Color(40, 40, 40, 200).getRGB());
        HudManager.titleFont.drawText(this.text.toUpperCase(), getAbsoluteX(), getAbsoluteY() + (this.height - 10) / 2.0F, new Color(150, 150, 150, 200).getRGB());
    }

    @Override
    public void render(float partialTicks) {
    }
}
