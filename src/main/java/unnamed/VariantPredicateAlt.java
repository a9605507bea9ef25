/*
 * Guava predicate that accepts only BlockVariant values with meta of 4 or more; BlockLog uses it
 * to limit its VARIANT property.
 */
package unnamed;

import com.google.common.base.Predicate;

final class VariantPredicateAlt implements Predicate<BlockVariant>
{
    @Override
    public boolean apply(BlockVariant variant)
    {
        return this.isValidVariant(variant);
    }

    public boolean isValidVariant(BlockVariant variant)
    {
        return variant.getMeta() >= 4;
    }
}
