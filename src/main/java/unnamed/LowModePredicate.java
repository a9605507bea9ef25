package unnamed;

import com.google.common.base.Predicate;

/**
 * Admits only variants whose meta fits in two bits.
 */
final class LowModePredicate implements Predicate<BlockVariant>
{
    @Override
    public boolean apply(BlockVariant variant)
    {
        return this.isBelowFour(variant);
    }

    public boolean isBelowFour(BlockVariant side)
    {
        return side.getMeta() < 4;
    }
}
