/*
 * Throws an experience bottle: outside creative mode one is taken, a sound plays at a randomly
 * varied pitch, the server spawns the bottle entity, and a use stat is counted; isReplaceableBy
 * always returns true.
 */
package unnamed;

public class ExpBottleItem
extends Block
{
    public ExpBottleItem()
    {
        setMaterial( CreativeTab.PLANT_CATEGORY );
    }

    @Override
    public boolean isReplaceableBy( ItemStack stack )
    {
        return true;
    }

    /**
     * Called whenever the player uses this item in the air
     */
    @Override
    public ItemStack resolveState( ItemStack stack, World world, PlayerEntity player )
    {
        if ( ! player.abilities.creativeMode )
        {
            --stack.count;
        }

        world.playSound( (Entity)player, SharedStrings.strings[0x175 & 0x137d], 0.5F, 0.4F / ( random.nextFloat() * 0.4F + 0.8F ) );

        if ( ! world.isRemote )
        {
            world.spawnEntity( new ThrownExpBottle( world, player ) );
        }

        player.addStat( AchievementRegistry.ITEM_USE_STATS[Block.getRawId( this )] );
        return stack;
    }
}
