package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * A texture painted from several images, each drawn over the previous ones; missing layers are
 * skipped.
 */
public class TextureUpdate extends AbstractTexture {
    private final String[] layers;

    public TextureUpdate(String... layers) {
        this.layers = layers;
    }

    @Override
    public void loadTexture(ResourceManager resourceManager) throws IOException {
        this.deleteGlTexture();
        BufferedImage result = null;
        for (String layer : this.layers) {
            if (layer == null) {
                continue;
            }
            ResourceEntry resource = resourceManager.getResource(new NamespacedId(layer));
            if (resource == null) {
                continue;
            }
            try (InputStream in = resource.getInputStream()) {
                BufferedImage image = TextureUtil3.readImage(in);
                if (result == null) {
                    result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
                }
                Graphics graphics = result.getGraphics();
                graphics.drawImage(image, 0, 0, null);
                graphics.dispose();
            }
        }
        if (result == null) {
            throw new IOException("No layer of the texture could be read");
        }
        TextureUtil3.uploadTexture(this.getGlTextureId(), result);
    }
}
