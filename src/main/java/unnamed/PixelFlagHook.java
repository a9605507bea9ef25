/*
 * Image filter that leaves the image unchanged but sets the ImageCallback's nickname from a single
 * pixel, and on reset stores the pack id as its displayName.
 */
package unnamed;

import java.awt.image.BufferedImage;

class PixelFlagHook implements ImageFilter
{
    final GameClient owner;
    final ImageCallback settings;
    final NamespacedId pack;
    
    PixelFlagHook(final GameClient owner, final ImageCallback pldata, final NamespacedId pack) {
        this.owner = owner;
        this.settings = pldata;
        this.pack = pack;
    }
    
    @Override
    public void reset() {
        this.settings.displayName = this.pack;
    }
    
    @Override
    public BufferedImage filter(final BufferedImage image) {
        // the variant depends on whether the pixel at (54, 20) is fully transparent
        final int flag = (image.getRGB(54, 20) == 0) ? 1 : 0;
        this.settings.nickname = ((flag != 0) ? SharedStrings.strings[266] : SharedStrings.strings[267]);
        return image;
    }
}
