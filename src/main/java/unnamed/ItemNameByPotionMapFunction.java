/*
 * Maps a stack to the translation key of the FlowerType that byMeta picks for PlantType.TYPE_1 and
 * its damage.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByPotionMapFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return FlowerType.byMeta( PlantType.TYPE_1, stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
