package unnamed;

import com.google.common.base.Function;

final class ItemNameByPlantFunction
implements Function<ItemStack, String>
{
    /**
     * Returns the PlantRegistry entry's translation key for the stack's damage.
     */
    public String getName( ItemStack stack )
    {
        return PlantRegistry.byId( stack.getDamage() ).getTranslationKey();
    }

    @Override
    public String apply( ItemStack stack )
    {
        return getName( stack );
    }
}
