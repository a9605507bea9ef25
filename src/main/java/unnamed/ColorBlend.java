/*
 * Produces a Color that eases between two stored packed colors, using the inherited progress
 * animation as the blend factor. getBlendedColor compares the requested color with the fading
 * flag. On a mismatch it reassigns fading, sets the base and fade colors from the two stored
 * colors in opposite order, and calls restart, which runs the inherited start. While the animation
 * runs, each channel is interpolated; otherwise the requested color is returned as is.
 */
package unnamed;

import java.awt.Color;

public class ColorBlend extends EaseOutProgress {
    private final int firstColor;
    private final int secondColor;
    private Color fadeColor;
    private boolean fading;
    private Color baseColor;


    public Color getBlendedColor(boolean isSecondialColor) {
        Color color = new Color((isSecondialColor ? secondColor : firstColor), (0x813 & ~0x2bf6) != 0);

        if (isSecondialColor && !fading ) {
            this.fading = (0x847 & 0x1011) != 0;
            this.baseColor = new Color(firstColor, (~0x3f5c & 0x1041) != 0);
            this.fadeColor = new Color(secondColor, (0x4a89 & 0x41) != 0);

            restart();
        } else if (fading && !isSecondialColor) {
            fading = (0x41e6 & ~0x7dfe) != 0;
            baseColor = new Color(secondColor, (0x205 & 0x409) != 0);
            fadeColor = new Color(firstColor, (~0x77a6 & 0x2781) != 0);
            restart();
        }
        if (isRunning()) {
            float progress = super.currentValue();
            // Each channel is progress * fade + (1 - progress) * base; for progress 0.25, a base
            // red of 200 and a fade red of 0 give 150.
            int red = (int) Math.abs(progress * fadeColor.getRed() + (1f - progress) * baseColor.getRed());
            int green = (int) Math.abs(progress * fadeColor.getGreen() + (1f - progress) * baseColor.getGreen());
            int blue = (int) Math.abs(progress * fadeColor.getBlue() + (1f - progress) * baseColor.getBlue());
            int alpha = (int) Math.abs(progress * fadeColor.getAlpha() + (1f - progress) * baseColor.getAlpha());

            color = new Color(red, green, blue, alpha);
        }
        return color;
    }

    public ColorBlend(int firstColor, int secondColor) {
        this((0xf34c7f0c021831afL & 0xcb380f3f0028aafL), firstColor,  secondColor);
    }
    public ColorBlend(long duration, int firstColor, int secondColor) {
        super(duration);
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    public void restart() {
        this.start();
    }
}
