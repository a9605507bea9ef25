/*
 * Cape counterpart of LoadListener that TextureUtil.loadCape attaches to a DownloadedTexture:
 * filter pads the image through TextureUtil.toPowerOfTwo, and reset sets the target's cape
 * override to location.
 */
package unnamed;

import java.awt.image.BufferedImage;

final class UnloadListener implements ImageFilter {

    final NamespacedId location;
    final AbstractClientPlayer target;

    @Override
    public BufferedImage filter(BufferedImage image) {
        return TextureUtil.toPowerOfTwo(image);
    }

    @Override
    public void reset() {
        this.target.setCapeOverride(this.location);
    }

    UnloadListener(AbstractClientPlayer target, NamespacedId location) {
        this.target = target;
        this.location = location;
    }
}
