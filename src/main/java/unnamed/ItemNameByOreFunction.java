package unnamed;

import com.google.common.base.Function;

final class ItemNameByOreFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the OreRegistry entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return OreRegistry.byId( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
