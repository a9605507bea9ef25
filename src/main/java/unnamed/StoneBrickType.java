package unnamed;

/**
 * The stone brick kinds under the names recipes, drops and item models use.
 */
public final class StoneBrickType {
    public static final EnumVariant2 MOSSY = EnumVariant2.MOSSY, CRACKED = EnumVariant2.CRACKED, CHISELED = EnumVariant2.CHISELED;
    public static final EnumVariant2 wo = EnumVariant2.DEFAULT, wp = EnumVariant2.MOSSY, wq = EnumVariant2.CRACKED, wr = EnumVariant2.CHISELED;

    private StoneBrickType() {
    }
}
