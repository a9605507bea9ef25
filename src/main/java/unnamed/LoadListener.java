/*
 * Download hooks that TextureUtil.loadSkin attaches to a DownloadedTexture: filter pads the image
 * through TextureUtil.toPowerOfTwo, and reset sets the target player's skin override to location.
 */
package unnamed;

import java.awt.image.BufferedImage;

final class LoadListener implements ImageFilter {

    final NamespacedId location;
    final AbstractClientPlayer target;

    LoadListener(AbstractClientPlayer target, NamespacedId location) {
        this.target = target;
        this.location = location;
    }

    @Override
    public void reset() {
        this.target.setSkinOverride(this.location);
    }

    @Override
    public BufferedImage filter(BufferedImage image) {
        return TextureUtil.toPowerOfTwo(image);
    }
}
