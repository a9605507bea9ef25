package unnamed;

/**
 * The piston base's properties under the name the piston renderer uses.
 */
public final class PistonBaseProperties {
    public static final PropertyDirection FACING = StickyPistonBlock.FACING;
    public static final PropertyBool EXTENDED = StickyPistonBlock.EXTENDED;

    private PistonBaseProperties() {
    }
}
