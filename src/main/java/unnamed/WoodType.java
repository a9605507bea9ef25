package unnamed;

/**
 * The wood kinds under the short names item models are registered with.
 */
public final class WoodType {
    public static final BlockVariant sd = BlockVariant.OAK, se = BlockVariant.SPRUCE, sf = BlockVariant.BIRCH,
            sg = BlockVariant.JUNGLE, sh = BlockVariant.ACACIA, si = BlockVariant.DARK_OAK;

    private WoodType() {
    }
}
