/*
 * Maps display size and LWJGL mouse position into scaled GUI coordinates, recomputing the scale
 * factor on each call.
 */
package unnamed;

import org.lwjgl.input.Mouse;

public final class ScaledMouse {
    public static int getScaledWidth(final Minecraft mc) {
        return mc.displayWidth / getScaleFactor(mc);
    }

    public static int getScaledMouseX(final Minecraft mc) {
        return Mouse.getX() * getScaledWidth(mc) / mc.displayWidth;
    }

    /**
     * Grows while below guiScale (0 means no limit) and the display over the next factor stays at
     * least 320x240; fullscreen drops odd factors above 1. 1920x1080 stops at 4, as 1080/5 < 240.
     */
    public static int getScaleFactor(final Minecraft mc) {
        int scaleFactor = 1;

        boolean flag = mc.isFullscreen();

        int i = mc.gameSettings.guiScale;

        if (i == 0) {
            i = 1000;
        }

        while ((scaleFactor < i) && (mc.displayWidth / (scaleFactor + 1) >= 320) && (mc.displayHeight / (scaleFactor + 1) >= 240)) {
            ++scaleFactor;
        }

        if ((flag) && ((scaleFactor % 2 != 0) && (scaleFactor != 1))) {
            scaleFactor--;
        }

        return scaleFactor;
    }

    public static int getScaledHeight(final Minecraft mc) {
        return mc.displayHeight / getScaleFactor(mc);
    }

    /**
     * Mouse Y counts from the bottom, so it is flipped.
     */
    public static int getScaledMouseY(final Minecraft mc) {
        return getScaledHeight(mc) - (Mouse.getY() * getScaledHeight(mc) / mc.displayHeight) - 1;
    }
}
