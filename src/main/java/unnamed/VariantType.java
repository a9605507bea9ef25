package unnamed;

/**
 * Block kinds under the names world generation, stairs and item models use.
 */
public final class VariantType {
    public static final SandstoneType VARIANT_PROPERTY_A = SandstoneType.DEFAULT;
    public static final SandVariant TYPE_B = SandVariant.RED_SAND;
    public static final GiantMushroomFace qF = GiantMushroomFace.ALL_INSIDE;

    private VariantType() {
    }
}
