/*
 * An item that fills portal-frame blocks and, used in the air, throws a projectile toward a
 * located structure. On the server, using it on an unpowered frame powers that frame, takes one
 * item and puffs smoke. It then checks the ring around the interior: the clicked frame's row, the
 * opposite row four blocks along the facing, and the two side columns. Only when every check
 * passes is the 3x3 interior set to portal blocks.
 */
package unnamed;

public class EnderEyeItem
extends Block
{
    @Override
    public boolean onBlockActivated( ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ )
    {
        BlockState state = world.getBlockState( pos );

        // Proceeds only when the player may act at the neighbouring position and the clicked block
        // is a frame not yet powered; otherwise returns false and nothing changes.
        if ( player.canDestroy( pos.offset( side ), side, stack ) && state.getBlock() == CoreRegistry.portalFrame && ! state.getValue( EndPortalFrameBlock.POWERED ) )
        {
            // The client just reports success; all world changes happen on the server.
            if ( world.isRemote )
            {
                return true;
            } else
            {
                world.setBlockState( pos, state.withProperty( EndPortalFrameBlock.POWERED, true ), 2 );
                world.setBlock( pos, CoreRegistry.portalFrame );
                // One item is consumed here even in creative mode, unlike the thrown use below.
                --stack.count;

                for ( int particle = 0; particle < 16; ++particle )
                {
                    // Sixteen smoke puffs at random spots within the middle 6/16 of the block
                    // (5/16 to 11/16) at height 13/16.
                    double x = pos.getX() + ( 5.0F + random.nextFloat() * 6.0F ) / 16.0F;
                    double y = pos.getY() + 0.8125F;
                    double z = pos.getZ() + ( 5.0F + random.nextFloat() * 6.0F ) / 16.0F;
                    world.spawnParticle( ParticleType.SMOKE, x, y, z, 0.0D, 0.0D, 0.0D, new int[0] );
                }

                Direction facing = state.getValue( EndPortalFrameBlock.FACING );
                int first = 0;
                int last = 0;
                boolean foundFirst = false;
                boolean complete = true;
                Direction across = facing.rotateY();
                int offset;
                BlockPos checkPos;
                BlockState checkState;

                // Scans offsets -2 to 2 across the clicked frame's row and records the first and
                // last frame offset; an unpowered frame anywhere in that row stops the check as
                // incomplete.
                for ( int i = -2; i <= 2; ++i )
                {
                    checkPos = pos.offset( across, i );
                    checkState = world.getBlockState( checkPos );

                    if ( checkState.getBlock() == CoreRegistry.portalFrame )
                    {
                        if ( ! checkState.getValue( EndPortalFrameBlock.POWERED ) )
                        {
                            complete = false;
                            break;
                        }

                        last = i;

                        if ( ! foundFirst )
                        {
                            first = i;
                            foundFirst = true;
                        }
                    }
                }

                // the filled side must span exactly three blocks
                if ( complete && last == first + 2 )
                {
                    // The opposite row lies four blocks along the facing and must hold powered
                    // frames at the same offsets as this row.
                    BlockPos farSide = pos.offset( facing, 4 );

                    for ( offset = first; offset <= last; ++offset )
                    {
                        checkPos = farSide.offset( across, offset );
                        checkState = world.getBlockState( checkPos );

                        if ( checkState.getBlock() != CoreRegistry.portalFrame || ! checkState.getValue( EndPortalFrameBlock.POWERED ) )
                        {
                            complete = false;
                            break;
                        }
                    }

                    // Visits only the two side columns: starting at first-1 and stepping 4 reaches
                    // last+1 because the span is 3, e.g. first -1 gives offsets -2 and 2; each
                    // column needs powered frames at depths 1 to 3.
                    for ( offset = first - 1; offset <= last + 1; offset += 4 )
                    {
                        BlockPos sidePos = pos.offset( across, offset );

                        for ( int depth = 1; depth <= 3; ++depth )
                        {
                            checkState = world.getBlockState( sidePos.offset( facing, depth ) );

                            if ( checkState.getBlock() != CoreRegistry.portalFrame || ! checkState.getValue( EndPortalFrameBlock.POWERED ) )
                            {
                                complete = false;
                                break;
                            }
                        }
                    }

                    // fill the enclosed area once every frame block is filled
                    if ( complete )
                    {
                        // The interior is the three offsets across by depths 1 to 3 along the
                        // facing, each set with flag 2.
                        for ( offset = first; offset <= last; ++offset )
                        {
                            BlockPos rowPos = pos.offset( across, offset );

                            for ( int depth = 1; depth <= 3; ++depth )
                            {
                                world.setBlockState( rowPos.offset( facing, depth ), CoreRegistry.portal.getDefaultState(), 2 );
                            }
                        }
                    }
                }

                // Returns true whether or not the portal was completed, because the frame itself
                // was filled.
                return true;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Called whenever the player uses this item in the air
     */
    @Override
    public ItemStack resolveState( ItemStack stack, World world, PlayerEntity player )
    {
        BlockTarget target = rayTrace( world, player, false );

        // Aiming at a frame leaves the stack unchanged, so the eye is not thrown at a frame.
        if ( target != null && target.type == ClipType.BLOCK && world.getBlockState( target.getPos() ).getBlock() == CoreRegistry.portalFrame )
        {
            return stack;
        } else
        {
            if ( ! world.isRemote )
            {
                // Only the server searches for the named structure from the player's position;
                // when none is found, no eye is thrown and the stack is untouched.
                BlockPos structurePos = world.getChunkWorld().findStructure( world, SharedStrings.strings[0x23e7 & 0x9af], new BlockPos( player ) );

                if ( structurePos != null )
                {
                    EnderEyeEntity projectile = new EnderEyeEntity( world, player.posX, player.posY, player.posZ );
                    projectile.setTarget( structurePos );
                    world.spawnEntity( projectile );
                    world.playSound( (Entity)player, SharedStrings.strings[0x117f & ~0x5e8a], 0.5F, 0.4F / ( random.nextFloat() * 0.4F + 0.8F ) );
                    world.playEvent( null, 1002, new BlockPos( player ), 0 );

                    if ( ! player.abilities.creativeMode )
                    {
                        --stack.count;
                    }

                    player.addStat( AchievementRegistry.ITEM_USE_STATS[Block.getRawId( this )] );
                }
            }

            return stack;
        }
    }

    public EnderEyeItem()
    {
        setMaterial( CreativeTab.PLANT_CATEGORY );
    }
}
