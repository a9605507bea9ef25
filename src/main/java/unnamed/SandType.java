package unnamed;

/**
 * The sand kinds under the names recipes, biomes and item models use.
 */
public final class SandType {
    public static final SandVariant SAND = SandVariant.SAND, RED_SAND = SandVariant.RED_SAND, RED = SandVariant.RED_SAND;
    public static final SandVariant uA = SandVariant.SAND, uB = SandVariant.RED_SAND;

    private SandType() {
    }
}
