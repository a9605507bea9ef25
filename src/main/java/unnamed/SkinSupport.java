package unnamed;

/**
 * Whether the skin's second layer can be drawn: it needs alpha-tested overlays, which legacy GL
 * contexts do not render correctly.
 */
public class SkinSupport {
    public static boolean isSupported() {
        return !DisplayManager.isLegacyGl();
    }
}
