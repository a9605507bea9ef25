package unnamed;

import java.awt.image.BufferedImage;

/**
 * A texture drawn in code: its pixels are kept in memory and uploaded on request.
 */
public class DynamicTexture extends AbstractTexture {
    private final int[] pixels;
    private final int width;
    private final int height;

    public DynamicTexture(BufferedImage image) {
        this(image.getWidth(), image.getHeight());
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), this.pixels, 0, image.getWidth());
        this.uploadPixels();
    }

    public DynamicTexture(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
        TextureUtil3.allocateTexture(this.getGlTextureId(), width, height);
    }

    /**
     * The pixels live in memory, so there is nothing to read from the packs.
     */
    @Override
    public void loadTexture(ResourceManager resourceManager) {
        this.uploadPixels();
    }

    public void uploadPixels() {
        TextureUtil3.uploadPixels(this.getGlTextureId(), this.pixels, this.width, this.height);
    }

    public int[] getPixels() {
        return this.pixels;
    }
}
