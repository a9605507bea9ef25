package unnamed;

/**
 * The piston base's properties under the name the piston renderer uses.
 */
public final class PistonBaseProperties {
    public static final PropertyDirection FACING = PistonBlock.FACING;
    public static final PropertyBool EXTENDED = PistonBlock.EXTENDED;

    private PistonBaseProperties() {
    }
}
