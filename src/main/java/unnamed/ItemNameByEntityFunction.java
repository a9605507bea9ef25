package unnamed;

import com.google.common.base.Function;

final class ItemNameByEntityFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the MonsterEggVariant entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return MonsterEggVariant.byDamage( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
