/*
 * A golden apple food with two variants chosen by damage. Damage values 0 and 1 are both listed,
 * damage 0 is rare and higher damage is epic, and eating applies different server-side effects per
 * variant. It is always edible.
 */
package unnamed;

import java.util.List;

public class GoldenAppleItem
extends FoodItem
{
    @Override
    public void collectDrops( Block item, CreativeTab tab, List<ItemStack> items )
    {
        items.add( new ItemStack( item, 1, 0 ) );
        items.add( new ItemStack( item, 1, 1 ) );
    }

    @Override
    public boolean isReplaceableBy( ItemStack stack )
    {
        return stack.getDamage() > 0;
    }

    /**
     * Returns the rarity of the given stack
     */
    @Override
    public Rarity getRenderLayer( ItemStack stack )
    {
        return stack.getDamage() == 0 ? Rarity.RARE : Rarity.EPIC;
    }

    public GoldenAppleItem( int hunger, float saturation, boolean wolfFood )
    {
        super( hunger, saturation, wolfFood );
        setAlwaysEdible();
    }

    @Override
    protected void onItemUse( ItemStack stack, World world, PlayerEntity player )
    {
        // Every variant grants absorption (duration 2400, amplifier 0) on the server.
        if ( ! world.isRemote )
        {
            player.addPotionEffect( new MobEffectInstance( MobEffect.absorption.id, 2400, 0 ) );
        }

        // Damage above 0 adds three more effects instead of calling the parent's handling; damage
        // 0 falls through to super.onItemUse.
        if ( stack.getDamage() > 0 )
        {
            if ( ! world.isRemote )
            {
                player.addPotionEffect( new MobEffectInstance( MobEffect.regeneration.id, 600, 4 ) );
                player.addPotionEffect( new MobEffectInstance( MobEffect.resistance.id, 6000, 0 ) );
                player.addPotionEffect( new MobEffectInstance( MobEffect.fireResistance.id, 6000, 0 ) );
            }
        } else
        {
            super.onItemUse( stack, world, player );
        }
    }
}
