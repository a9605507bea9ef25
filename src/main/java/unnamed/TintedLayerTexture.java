package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * A base image with pattern layers painted over it, each layer's grey mask tinted by its colour.
 */
public class TintedLayerTexture extends AbstractTexture {
    private final NamespacedId base;
    private final List<String> layers;
    private final List<DyeColor> colors;

    public TintedLayerTexture(NamespacedId base, List<String> layers, List<DyeColor> colors) {
        this.base = base;
        this.layers = layers;
        this.colors = colors;
    }

    @Override
    public void loadTexture(ResourceManager resourceManager) throws IOException {
        this.deleteGlTexture();
        BufferedImage baseImage;
        try (InputStream stream = resourceManager.getResource(this.base).getInputStream()) {
            baseImage = TextureUtil3.readImage(stream);
        }
        BufferedImage result = new BufferedImage(baseImage.getWidth(), baseImage.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics graphics = result.getGraphics();
        graphics.drawImage(baseImage, 0, 0, null);
        for (int i = 0; i < this.layers.size() && i < this.colors.size(); ++i) {
            String layer = this.layers.get(i);
            float[] rgb = SheepEntity.getRgbForColor(this.colors.get(i));
            if (layer == null || rgb == null) {
                continue;
            }
            BufferedImage mask;
            try (InputStream stream = resourceManager.getResource(new NamespacedId(layer)).getInputStream()) {
                mask = TextureUtil3.readImage(stream);
            }
            if (mask.getWidth() != result.getWidth() || mask.getHeight() != result.getHeight()) {
                continue;
            }
            for (int y = 0; y < mask.getHeight(); ++y) {
                for (int x = 0; x < mask.getWidth(); ++x) {
                    int pixel = mask.getRGB(x, y);
                    if ((pixel & 0xFF000000) != 0) {
                        int grey = pixel & 0xFF;
                        int alpha = grey << 24 & 0xFF000000;
                        int red = (int)(rgb[0] * 255.0F);
                        int green = (int)(rgb[1] * 255.0F);
                        int blue = (int)(rgb[2] * 255.0F);
                        int under = baseImage.getRGB(x, y);
                        int mixed = blend(under, alpha >>> 24, red, green, blue);
                        result.setRGB(x, y, mixed);
                        baseImage.setRGB(x, y, mixed);
                    }
                }
            }
        }
        TextureUtil3.uploadTexture(this.getGlTextureId(), result);
    }

    private static int blend(int under, int alpha, int red, int green, int blue) {
        int r = ((under >> 16 & 0xFF) * (255 - alpha) + red * alpha) / 255;
        int g = ((under >> 8 & 0xFF) * (255 - alpha) + green * alpha) / 255;
        int b = ((under & 0xFF) * (255 - alpha) + blue * alpha) / 255;
        return under & 0xFF000000 | r << 16 | g << 8 | b;
    }
}
