/*
 * An item block that passes its block twice plus three fixed names to ColoredItemBlock;
 * getSpreadChance returns damage times four, so damage 3 gives 12.
 */
package unnamed;

public class VariantItemBlock
extends ColoredItemBlock
{
    public VariantItemBlock( Block2 block )
    {
        super( block, block, new String[] { ConstantStrings.strings[0x217f & ~0x62b4], ConstantStrings.strings[~0x7c93 & 0x49cc], ConstantStrings.strings[~0x16b0 & 0x55d] } );
    }

    @Override
    public int getSpreadChance( int damage )
    {
        return damage << 2;
    }
}
