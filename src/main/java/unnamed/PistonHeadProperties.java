package unnamed;

/**
 * The piston head's properties under the name the piston renderer uses.
 */
public final class PistonHeadProperties {
    public static final PropertyDirection FACING = PistonHeadBlock.FACING;
    public static final PropertyEnum<PistonType> TYPE = PistonHeadBlock.TYPE;
    public static final PropertyBool SHORT = PistonHeadBlock.SHORT;

    private PistonHeadProperties() {
    }
}
