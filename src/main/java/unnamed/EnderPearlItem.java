package unnamed;

public class EnderPearlItem
extends Block
{
    /**
     * Called whenever the player uses this item in the air
     */
    @Override
    public ItemStack resolveState( ItemStack stack, World world, PlayerEntity player )
    {
        // In creative mode nothing happens: no sound, no throw, no stat.
        if ( player.abilities.creativeMode )
        {
            return stack;
        } else
        {
            // The count drops on both sides, but only the server spawns the egg.
            --stack.count;
            world.playSound( (Entity)player, SharedStrings.strings[~0x3a0a & 0x1177], 0.5F, 0.4F / ( random.nextFloat() * 0.4F + 0.8F ) );

            if ( ! world.isRemote )
            {
                world.spawnEntity( new ThrownEnderPearl( world, player ) );
            }

            player.addStat( AchievementRegistry.ITEM_USE_STATS[Block.getRawId( this )] );
            return stack;
        }
    }

    public EnderPearlItem()
    {
        // Stacks hold at most 16.
        stackSize = 16;
        setMaterial( CreativeTab.PLANT_CATEGORY );
    }
}
