package unnamed;

/**
 * Shortcuts to the client's texture manager for model and widget code.
 */
public class RenderSystem {
    public static TextureManager getInstance() {
        return DisplayManager.getRenderState();
    }

    public static TextureManager getTextureManager() {
        return DisplayManager.getRenderState();
    }
}
