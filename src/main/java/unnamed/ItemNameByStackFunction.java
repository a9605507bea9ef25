package unnamed;

import com.google.common.base.Function;

final class ItemNameByStackFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the DamageVariantRegistry entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return DamageVariantRegistry.byDamage( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
