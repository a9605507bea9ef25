package unnamed;

import com.google.common.base.Function;

final class ItemNameByPlantFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the sand type's unlocalized name for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return SandVariant.fromMeta( stack.getDamage() ).getUnlocalizedName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
