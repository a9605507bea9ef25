/*
 * Maps a stack to the unlocalized name of the RedSandstoneType that fromMeta picks from its
 * damage, as a Guava Function.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByArmorFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return RedSandstoneType.fromMeta( stack.getDamage() ).getUnlocalizedName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
