package unnamed;

import com.google.common.base.Function;

final class ItemNameByMaterialFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the MaterialRegistry entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return MaterialRegistry.byId( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
