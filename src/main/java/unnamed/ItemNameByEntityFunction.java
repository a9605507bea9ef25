package unnamed;

import com.google.common.base.Function;

final class ItemNameByEntityFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the HugeMushroomType entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return HugeMushroomType.byDamage( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
