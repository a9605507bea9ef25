package unnamed;

/**
 * Re-reads which atlas sprites animate after the animation options change.
 */
public class AnimationHandler {
    public static void refreshAnimations() {
        TextureUtil2.reloadTextures();
    }

    /** Custom Colors switched: the pack's colour maps are read again as the option now says. */
    public static void update() {
        CustomColorLoader.reset();
    }
}
