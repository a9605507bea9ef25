/*
 * Maps a stack to the translation key of the BlockVariant whose id equals its damage, as a Guava
 * Function.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByWoolFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return BlockVariant.byId( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
