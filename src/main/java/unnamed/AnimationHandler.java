package unnamed;

/**
 * Re-reads which atlas sprites animate after the animation options change.
 */
public class AnimationHandler {
    public static void refreshAnimations() {
        TextureUtil2.reloadTextures();
    }

    public static void update() {
        refreshAnimations();
    }
}
