package unnamed;

import com.google.common.base.Function;

final class ItemNameByBlockFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the BlockRegistry entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return BlockRegistry.byId( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
