/*
 * Computes a GUI scale from the display size and the scaled width and height that result from it.
 */
package unnamed;

public class ScaledResolution {
    private int width;
    private final double exactHeight;
    private int scale;
    private int height;
    private final double exactWidth;

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public double getExactHeight() {
        return this.exactHeight;
    }

    public double getExactWidth() {
        return this.exactWidth;
    }

    public int getScale() {
        return this.scale;
    }

    public int getScaleFactor() {
        return this.scale;
    }

    public ScaledResolution(Minecraft minecraft) {
        this.width = minecraft.displayWidth;
        this.height = minecraft.displayHeight;
        this.scale = 1;
        boolean unicode = minecraft.isUnicode();
        // This setting caps the scale; 0 means effectively uncapped (1000).
        int maxScale = minecraft.gameSettings.perspectiveMode;
        if (maxScale == 0) {
            maxScale = 1000;
        }

        // Grows the scale while the next step still leaves at least 320x240; for example,
        // 1920x1080 stops at 4 (480x270), because 5 would give 384x216.
        while (this.scale < maxScale && this.width / (this.scale + 1) >= 320 && this.height / (this.scale + 1) >= 240) {
            ++this.scale;
        }

        // In unicode mode, an odd scale above 1 drops by one; for example, 3 becomes 2.
        if (unicode && this.scale % 2 != 0 && this.scale != 1) {
            --this.scale;
        }

        this.exactWidth = (double) this.width / this.scale;
        this.exactHeight = (double) this.height / this.scale;
        // Rounded up, so 1366 at scale 3 (455.33) gives a width of 456.
        this.width = MathHelper.ceil(this.exactWidth);
        this.height = MathHelper.ceil(this.exactHeight);
    }
}
