/*
 * Maps a stack to a BlockVariant translation key using the damage plus 4, so damage 1 looks up id
 * 5.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByMetaOffsetFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return BlockVariant.byId( stack.getDamage() + 4 ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
