package unnamed;

/**
 * The sand kinds under the names recipes, biomes and item models use.
 */
public final class SandType {
    public static final ItemVariant SAND = ItemVariant.SAND, RED_SAND = ItemVariant.RED_SAND, RED = ItemVariant.RED_SAND;
    public static final ItemVariant uA = ItemVariant.SAND, uB = ItemVariant.RED_SAND;

    private SandType() {
    }
}
