package unnamed;

import java.util.List;

public class FireworkChargeItem
extends Block
{
    /**
     * Appends one line for the type, then optional lines for colors, fade colors and two flags.
     */
    public static void addTooltipLines( CompoundTag tag, List<String> lines )
    {
        byte type = tag.getByte( SharedStrings.strings[0x2d77 & ~0x7e0c] );

        // Types 0 to 4 get a key with the number appended; any other value uses one fallback key.
        if ( type >= 0 && type <= 4 )
        {
            lines.add( Localization.translateLocale( ConstantStrings.strings[0x69a4 & 0x15a7] + type ).trim() );
        } else
        {
            lines.add( Localization.translateLocale( ConstantStrings.strings[0x1ad & 0x19a5] ).trim() );
        }

        int[] colors = tag.getIntArray( AuxStrings.strings[0x2af & 0x46bd] );

        // A missing or empty color array adds no line.
        if ( colors.length > 0 )
        {
            boolean first = true;
            String text = SharedStrings.strings[6 & 0x2858];
            int[] values = colors;
            int count = colors.length;

            for ( int index = 0; index < count; ++index )
            {
                int color = values[index];

                // The separator goes between colors, never before the first.
                if ( ! first )
                {
                    text = text + SharedStrings.strings[0x5be & 0x315e];
                }

                first = false;
                boolean known = false;

                // A color must equal a dye color exactly. The first match wins, and unmatched
                // colors get a fallback name.
                for ( int dye = 0; dye < ItemDye.dyeColors.length; ++dye )
                {
                    if ( color == ItemDye.dyeColors[dye] )
                    {
                        known = true;
                        text = text + Localization.translateLocale( ConstantStrings.strings[~0x7659 & 0x53ae] + DyeColor.byId( dye ).getTranslationKey() );
                        break;
                    }
                }

                if ( ! known )
                {
                    text = text + Localization.translateLocale( ConstantStrings.strings[0x29ef & 0x13b7] );
                }
            }

            lines.add( text );
        }

        int[] fadeColors = tag.getIntArray( AuxStrings.strings[0x22ee & ~0x7951] );

        if ( fadeColors.length > 0 )
        {
            boolean first = true;
            String text = Localization.translateLocale( ConstantStrings.strings[0x7aa & ~0x5647] ) + SharedStrings.strings[0x259f & 0x419f];
            int[] values = fadeColors;
            int count = fadeColors.length;

            for ( int index = 0; index < count; ++index )
            {
                int color = values[index];

                if ( ! first )
                {
                    text = text + SharedStrings.strings[~0x7aa1 & 0x533e];
                }

                first = false;
                boolean known = false;

                // Only the first 16 dye colors are checked, so dyeColors must hold at least 16
                // entries.
                for ( int dye = 0; dye < 16; ++dye )
                {
                    if ( color == ItemDye.dyeColors[dye] )
                    {
                        known = true;
                        text = text + Localization.translateLocale( ConstantStrings.strings[0x29be & ~0x2e19] + DyeColor.byId( dye ).getTranslationKey() );
                        break;
                    }
                }

                if ( ! known )
                {
                    text = text + Localization.translateLocale( ConstantStrings.strings[~0x7c50 & 0x45a7] );
                }
            }

            lines.add( text );
        }

        // Only the presence of the key counts; its stored value is ignored.
        if ( tag.hasKey( AuxStrings.strings[~0x6950 & 0xaec] ) )
        {
            lines.add( Localization.translateLocale( ConstantStrings.strings[0x5ab & 0x21ad] ) );
        }

        if ( tag.hasKey( AuxStrings.strings[~0x5c18 & 0x6b7] ) )
        {
            lines.add( Localization.translateLocale( ConstantStrings.strings[0xdba & ~0x6e54] ) );
        }
    }

    /**
     * Returns the color for the specified render pass. Args: stack, renderPass
     */
    @Override
    public int getColor( ItemStack stack, int pass )
    {
        // Only pass 1 is tinted from the tag; other passes use the base color.
        if ( pass != 1 )
        {
            return super.getColor( stack, pass );
        } else
        {
            Tag value = getTagValue( stack, AuxStrings.strings[0x66ad & 0xaad] );

            // A missing value, or one of another tag type, gives the fixed color 9079434.
            if ( ! (value instanceof TagIntArray) )
            {
                return 9079434;
            } else
            {
                int[] colors = ((TagIntArray)value).getData();

                if ( colors.length == 1 )
                {
                    return colors[0];
                } else
                {
                    int red = 0;
                    int green = 0;
                    int blue = 0;
                    int[] values = colors;
                    int count = colors.length;

                    // average the colors channel by channel
                    for ( int index = 0; index < count; ++index )
                    {
                        int color = values[index];
                        // Bits above the low 24 are masked off.
                        red += ( color & 0xff0000 ) >> 16;
                        green += ( color & 0xff00 ) >> 8;
                        blue += ( color & 0xff );
                    }

                    // Integer averages truncate. For example, 0xFF0000 and 0x0000FF give 127 red
                    // and 127 blue, which is 0x7F007F.
                    return red / colors.length << 16 | green / colors.length << 8 | blue / colors.length;
                }
            }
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
            // Only the nested compound is read, so without a tag nothing is added.
            CompoundTag data = stack.getTag().getCompound( ConstantStrings.strings[0x9a3 & 0x53a3] );

            if ( data != null )
            {
                addTooltipLines( data, tooltip );
            }
        }
    }

    /**
     * Looks a key up in the stack's nested compound, and returns null when the stack has no tag.
     */
    public static Tag getTagValue( ItemStack stack, String key )
    {
        if ( stack.hasTag() )
        {
            CompoundTag data = stack.getTag().getCompound( ConstantStrings.strings[0x5a3 & ~0x344c] );

            if ( data != null )
            {
                return data.getTag( key );
            }
        }

        return null;
    }
}
