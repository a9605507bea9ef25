package unnamed;

/**
 * The stone brick kinds under the names recipes, drops and item models use.
 */
public final class StoneBrickType {
    public static final StoneBrickVariant MOSSY = StoneBrickVariant.MOSSY, CRACKED = StoneBrickVariant.CRACKED, CHISELED = StoneBrickVariant.CHISELED;
    public static final StoneBrickVariant wo = StoneBrickVariant.DEFAULT, wp = StoneBrickVariant.MOSSY, wq = StoneBrickVariant.CRACKED, wr = StoneBrickVariant.CHISELED;

    private StoneBrickType() {
    }
}
