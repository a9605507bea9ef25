package unnamed;

/**
 * The prismarine kinds under the short names item models are registered with.
 */
public final class PrismarineType {
    public static final PrismarineVariant sK = PrismarineVariant.ROUGH, sL = PrismarineVariant.BRICKS, sM = PrismarineVariant.DARK;

    private PrismarineType() {
    }
}
