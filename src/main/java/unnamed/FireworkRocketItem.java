/*
 * A firework rocket item. Used on a block, the server spawns a rocket carrying the stack at the
 * exact hit point and consumes one outside creative mode. The tooltip lists a byte value and each
 * stored charge's lines, all read from the stack's tag.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FireworkRocketItem
extends Block
{
    @Override
    public boolean onBlockActivated( ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ )
    {
        if ( world.isRemote )
        {
            // On the client the use reports false and spawns nothing.
            return false;
        } else
        {
            // The hit offsets are added to the block corner, so the rocket starts at the point
            // where the face was clicked.
            world.spawnEntity( new FireworkRocketEntity( world, pos.getX() + hitX, pos.getY() + hitY, pos.getZ() + hitZ, stack ) );

            if ( ! player.abilities.creativeMode )
            {
                --stack.count;
            }

            return true;
        }
    }

    /**
     * allows items to add custom lines of information to the mouseover description
     */
    @Override
    public void addInformation( ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced )
    {
        if ( stack.hasTag() )
        {
            CompoundTag data = stack.getTag().getCompound( ExtraStrings.strings[~0x2815 & 0x39f] );

            if ( data != null )
            {
                if ( data.hasTagOfType( ExtraStrings.strings[0x3ab & 0x79f], 99 ) )
                {
                    tooltip.add( Localization.translateLocale( ExtraStrings.strings[0x33ce & 0x38c] ) + SharedStrings.strings[0x619f & 0x11bf] + data.getByte( ExtraStrings.strings[0x47fb & 0xb8b] ) );
                }

                // Each compound in this list is one charge, and FireworkChargeItem supplies its
                // tooltip lines.
                TagList entries = data.getList( AuxStrings.strings[~0x7d49 & 0x46a7], 10 );

                if ( entries != null && entries.size() > 0 )
                {
                    for ( int index = 0; index < entries.size(); ++index )
                    {
                        CompoundTag entry = entries.getCompound( index );
                        List<String> lines = Lists.newArrayList();
                        FireworkChargeItem.addTooltipLines( entry, lines );

                        if ( ! lines.isEmpty() )
                        {
                            // Every line after the first in each charge gets a fixed prefix, which
                            // sets it apart from the charge's first line.
                            for ( int line = 1; line < lines.size(); ++line )
                            {
                                lines.set( line, ExtraStrings.strings[0x23ad & 0x3cf] + lines.get( line ) );
                            }

                            tooltip.addAll( lines );
                        }
                    }
                }
            }
        }
    }
}
