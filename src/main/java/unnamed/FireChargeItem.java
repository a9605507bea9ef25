package unnamed;

public class FireChargeItem
extends Block
{
    public FireChargeItem()
    {
        setMaterial( CreativeTab.PLANT_CATEGORY );
    }

    @Override
    public boolean onBlockActivated( ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ )
    {
        // The client reports success without acting.
        if ( world.isRemote )
        {
            return true;
        } else
        {
            BlockPos target = pos.offset( side );

            if ( ! player.canDestroy( target, side, stack ) )
            {
                return false;
            } else
            {
                // Fire is placed only where the target block's material is EMPTY.
                if ( world.getBlockState( target ).getBlock().getMaterial() == Material.EMPTY )
                {
                    // Pitch lies between 0.8 and 1.2.
                    world.playSound( target.getX() + 0.5D, target.getY() + 0.5D, target.getZ() + 0.5D, AuxStrings.strings[0x2a7 & 0x26e5], 1.0F, ( random.nextFloat() - random.nextFloat() ) * 0.2F + 1.0F );
                    world.setBlockState( target, CoreRegistry.fire.getDefaultState() );
                }

                // One is used up whenever the edit check passes, even if no fire was placed.
                if ( ! player.abilities.creativeMode )
                {
                    --stack.count;
                }

                return true;
            }
        }
    }
}
