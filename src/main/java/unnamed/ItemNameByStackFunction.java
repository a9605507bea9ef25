package unnamed;

import com.google.common.base.Function;

final class ItemNameByStackFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the stone type's unlocalized name for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return StoneType.fromMeta( stack.getDamage() ).getUnlocalizedName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
