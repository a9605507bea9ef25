package unnamed;

import com.google.common.base.Function;

final class ItemNameByOreFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the sandstone type's unlocalized name for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return SandstoneType.fromMeta( stack.getDamage() ).getUnlocalizedName();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
