package unnamed;

/**
 * The second stone slab's kinds under the names recipes and item models use.
 */
public final class StoneSlab2Type {
    public static final ColorVariant RED_SANDSTONE = ColorVariant.RED_SANDSTONE, wP = ColorVariant.RED_SANDSTONE;

    private StoneSlab2Type() {
    }
}
