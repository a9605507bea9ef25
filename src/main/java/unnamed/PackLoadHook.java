/*
 * Image filter that passes images through unchanged and, when reset, tells the listener that the
 * pack is available.
 */
package unnamed;

import java.awt.image.BufferedImage;

class PackLoadHook implements ImageFilter
{
    final GameClient owner;
    final NamespacedId pack;
    final AvailableListener listener;
    
    @Override
    public void reset() {
        this.listener.available(this.pack);
    }
    
    PackLoadHook(final GameClient owner, final AvailableListener arg1, final NamespacedId pack) {
        this.owner = owner;
        this.listener = arg1;
        this.pack = pack;
    }
    
    @Override
    public BufferedImage filter(final BufferedImage image) {
        return image;
    }
}
