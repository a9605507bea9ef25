package unnamed;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

/**
 * A texture read from one image in the resource packs.
 */
public class ResourceTexture extends AbstractTexture {
    protected final NamespacedId location;

    public ResourceTexture(NamespacedId location) {
        this.location = location;
    }

    @Override
    public void loadTexture(ResourceManager resourceManager) throws IOException {
        this.deleteGlTexture();
        ResourceEntry resource = resourceManager.getResource(this.location);
        if (resource == null) {
            throw new IOException(String.valueOf(this.location));
        }
        try (InputStream stream = resource.getInputStream()) {
            BufferedImage image = TextureUtil3.readImage(stream);
            if (DisplayManager.isSceneActive()) {
                TextureUploader.uploadImage(this.getGlTextureId(), image, false, false, resourceManager, this.location, this.getTextureLocation());
            } else {
                TextureUtil3.uploadTextureMipmap(this.getGlTextureId(), image, false, false);
            }
        }
    }
}
