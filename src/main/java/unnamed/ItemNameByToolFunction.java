package unnamed;

import com.google.common.base.Function;

final class ItemNameByToolFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the PrismarineVariant entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return PrismarineVariant.byId( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
