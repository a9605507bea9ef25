package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Brings a downloaded skin to the 64x64 layout: an old 64x32 skin gets its right limbs mirrored
 * into the left limb slots, the base layer is made opaque and unused hat areas clear.
 */
public class SkinImageFilter implements ImageFilter {
    private int[] pixels;
    private int width;

    @Override
    public BufferedImage filter(BufferedImage image) {
        if (image == null) {
            return null;
        }
        this.width = 64;
        BufferedImage skin = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = skin.getGraphics();
        graphics.drawImage(image, 0, 0, null);
        if (image.getHeight() == 32) {
            graphics.drawImage(skin, 24, 48, 20, 52, 4, 16, 8, 20, null);
            graphics.drawImage(skin, 28, 48, 24, 52, 8, 16, 12, 20, null);
            graphics.drawImage(skin, 20, 52, 16, 64, 8, 20, 12, 32, null);
            graphics.drawImage(skin, 24, 52, 20, 64, 4, 20, 8, 32, null);
            graphics.drawImage(skin, 28, 52, 24, 64, 0, 20, 4, 32, null);
            graphics.drawImage(skin, 32, 52, 28, 64, 12, 20, 16, 32, null);
            graphics.drawImage(skin, 40, 48, 36, 52, 44, 16, 48, 20, null);
            graphics.drawImage(skin, 44, 48, 40, 52, 48, 16, 52, 20, null);
            graphics.drawImage(skin, 36, 52, 32, 64, 48, 20, 52, 32, null);
            graphics.drawImage(skin, 40, 52, 36, 64, 44, 20, 48, 32, null);
            graphics.drawImage(skin, 44, 52, 40, 64, 40, 20, 44, 32, null);
            graphics.drawImage(skin, 48, 52, 44, 64, 52, 20, 56, 32, null);
        }
        graphics.dispose();
        this.pixels = skin.getRGB(0, 0, 64, 64, null, 0, 64);
        this.setOpaque(0, 0, 32, 16);
        this.clearIfOpaque(32, 0, 64, 32);
        this.setOpaque(0, 16, 64, 32);
        this.setOpaque(16, 48, 48, 64);
        skin.setRGB(0, 0, 64, 64, this.pixels, 0, 64);
        return skin;
    }

    @Override
    public void reset() {
        this.pixels = null;
    }

    /**
     * An overlay area that is entirely opaque was painted by an old editor; it is cleared.
     */
    private void clearIfOpaque(int minX, int minY, int maxX, int maxY) {
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                if ((this.pixels[x + y * this.width] >> 24 & 255) < 128) {
                    return;
                }
            }
        }
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                this.pixels[x + y * this.width] &= 0xFFFFFF;
            }
        }
    }

    private void setOpaque(int minX, int minY, int maxX, int maxY) {
        for (int x = minX; x < maxX; ++x) {
            for (int y = minY; y < maxY; ++y) {
                this.pixels[x + y * this.width] |= 0xFF000000;
            }
        }
    }
}
