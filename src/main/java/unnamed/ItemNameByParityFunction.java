/*
 * Maps a stack to one of two fixed strings by damage parity: odd damage such as 3 gives the first
 * string, and even damage gives the second.
 */
package unnamed;

import com.google.common.base.Function;

final class ItemNameByParityFunction
implements Function<ItemStack, String>
{
    public String getName( ItemStack stack )
    {
        return (stack.getDamage() & 1) == 1 ? ConstantStrings.strings[0x391 & ~0xeee] : ConstantStrings.strings[~0x76e5 & 0x1192];
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
