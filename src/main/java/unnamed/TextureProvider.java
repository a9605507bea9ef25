/*
 * A callback that maps an ItemStack to a VariantKey; TextureRegistry uses it when no direct
 * registration matches.
 */
package unnamed;

public interface TextureProvider {
    VariantKey resolve(ItemStack stack);
}
