package unnamed;

import com.google.common.base.Function;

final class ItemNameByToolFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the SlabVariant entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return SlabVariant.byId( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
