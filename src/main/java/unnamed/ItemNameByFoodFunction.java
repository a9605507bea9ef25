/*
 * Maps a stack to the unlocalized name of the DirtType that fromMeta picks from its damage, as a
 * Guava Function.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByFoodFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return DirtType.fromMeta( stack.getDamage() ).getUnlocalizedName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
