/*
 * Maps a stack to the translation key of the FlowerType that byMeta picks for PlantType.PLANT and
 * its damage.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByPotionEffectFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return FlowerType.byMeta( PlantType.PLANT, stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
