package unnamed;

/**
 * The cobblestone wall kinds under the short names item models are registered with.
 */
public final class WallType {
    public static final WallVariant xO = WallVariant.NORMAL, xP = WallVariant.MOSSY;

    private WallType() {
    }
}
