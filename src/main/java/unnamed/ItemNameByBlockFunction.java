package unnamed;

import com.google.common.base.Function;

final class ItemNameByBlockFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the wall type's unlocalized name for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return WallVariant.byMetadata( stack.getDamage() ).getUnlocalizedName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
