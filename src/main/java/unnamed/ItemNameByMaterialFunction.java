package unnamed;

import com.google.common.base.Function;

final class ItemNameByMaterialFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the stone brick type's unlocalized name for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return StoneBrickVariant.fromMeta( stack.getDamage() ).getUnlocalizedName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
