package unnamed;

/**
 * The stone slab kinds under the names recipes and item models use.
 */
public final class StoneSlabType {
    public static final TypedVariant SAND = TypedVariant.SAND, QUARTZ = TypedVariant.QUARTZ, STONE_BRICK = TypedVariant.SMOOTH_BRICK;
    public static final TypedVariant wz = TypedVariant.STONE, wA = TypedVariant.SAND, wB = TypedVariant.WOOD, wC = TypedVariant.COBBLESTONE,
            wD = TypedVariant.BRICK, wE = TypedVariant.SMOOTH_BRICK, wF = TypedVariant.NETHER_BRICK, wG = TypedVariant.QUARTZ;

    private StoneSlabType() {
    }
}
