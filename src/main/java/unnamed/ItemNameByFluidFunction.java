/*
 * Maps a stack to the name of the DoublePlantType that byMetadata picks from its damage, as a
 * Guava Function.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByFluidFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return DoublePlantType.byMetadata( stack.getDamage() ).getName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
