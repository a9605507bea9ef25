package unnamed;

/**
 * The prismarine kinds under the short names item models are registered with.
 */
public final class PrismarineType {
    public static final SlabVariant sK = SlabVariant.ROUGH, sL = SlabVariant.BRICKS, sM = SlabVariant.DARK;

    private PrismarineType() {
    }
}
