/*
 * An enchanted-book item whose enchantments live in the stack's tag as a list of compound entries,
 * each with a short id and a short level. getStoredEnchants reads that list, and addEnchantment
 * merges one enchantment into it, keeping the higher level. createStack and createStacks build
 * books from enchantment instances through addEnchantment, while the tooltip and rarity both read
 * the stored list.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class EnchantedBookBlock
extends Block
{
    public LootHelper randomEnchantedBook( Random random )
    {
        // One book as a loot entry with weight 1 and a count of exactly 1.
        return createEnchantedBook( random, 1, 1, 1 );
    }

    /**
     * returns the list of enchantments stored on the book
     */
    public TagList getStoredEnchants( ItemStack stack )
    {
        CompoundTag tag = stack.getTag();
        // Only a list-type tag (type 9) under the key counts; a missing tag or key, or any other
        // type, yields a new empty list that is not attached to the stack.
        return tag != null && tag.hasTagOfType( ConstantStrings.strings[~0x565a & 0x11ab], 9 ) ? (TagList)tag.getTag( ConstantStrings.strings[0x1a5 & 0x79a3] ) : new TagList();
    }

    /**
     * allows items to add custom lines of information to the mouseover description
     */
    @Override
    public void addInformation( ItemStack stack, PlayerEntity player, List<String> tooltip, boolean advanced )
    {
        super.addInformation( stack, player, tooltip, advanced );

        TagList enchants = getStoredEnchants( stack );

        if ( enchants != null )
        {
            for ( int index = 0; index < enchants.size(); ++index )
            {
                short id = enchants.getCompound( index ).getShort( SharedStrings.strings[0x23b7 & 0x13d7] );
                short level = enchants.getCompound( index ).getShort( ConstantStrings.strings[0x5e2 & ~0x745c] );

                // Entries whose id matches no registered enchantment are left out of the tooltip.
                if ( Enchantment.byId( id ) != null )
                {
                    tooltip.add( Enchantment.byId( id ).getFullName( level ) );
                }
            }
        }
    }

    public LootHelper createEnchantedBook( Random random, int weight, int minCount, int maxCount )
    {
        ItemStack book = new ItemStack( ItemRegistry.enchantedBook, 1, 0 );
        EnchantmentHelper.enchantItem( random, book, 30 );
        // The constructor takes the counts before the weight, so the arguments are reordered from
        // this method's parameters.
        return new LootHelper( book, minCount, maxCount, weight );
    }

    @Override
    public boolean isReplaceableBy( ItemStack stack )
    {
        return true;
    }

    /**
     * Returns the rarity of the given stack
     */
    @Override
    public Rarity getRenderLayer( ItemStack stack )
    {
        return getStoredEnchants( stack ).size() > 0 ? Rarity.UNCOMMON : super.getRenderLayer( stack );
    }

    public ItemStack createStack( EnchantmentInstance instance )
    {
        ItemStack stack = new ItemStack( this );
        addEnchantment( stack, instance );
        return stack;
    }

    public void createStacks( Enchantment enchantment, List<ItemStack> stacks )
    {
        // Adds one stack per level from getMaxLevel up to getRarityWeight inclusive; nothing is
        // added when the first exceeds the second.
        for ( int level = enchantment.getMaxLevel(); level <= enchantment.getRarityWeight(); ++level )
        {
            stacks.add( createStack( new EnchantmentInstance( enchantment, level ) ) );
        }
    }

    public void addEnchantment( ItemStack stack, EnchantmentInstance instance )
    {
        TagList enchants = getStoredEnchants( stack );
        boolean isNew = true;

        // An existing entry with the same id is merged and its level only rises: adding level 3
        // over a stored 2 gives 3, while adding 1 over 2 leaves 2.
        for ( int index = 0; index < enchants.size(); ++index )
        {
            CompoundTag entry = enchants.getCompound( index );

            if ( entry.getShort( SharedStrings.strings[~0x6c68 & 0x2797] ) == instance.enchantment.id )
            {
                if ( entry.getShort( ConstantStrings.strings[0x51a2 & 0x5a2] ) < instance.level )
                {
                    entry.setShort( ConstantStrings.strings[~0x7a45 & 0x41a2], (short)instance.level );
                }

                isNew = false;
                break;
            }
        }

        // Only an id not yet stored gets a new entry, so each id appears at most once.
        if ( isNew )
        {
            CompoundTag entry = new CompoundTag();
            entry.setShort( SharedStrings.strings[0x5b9f & 0x397], (short)instance.enchantment.id );
            entry.setShort( ConstantStrings.strings[0x1f2 & 0x29a2], (short)instance.level );
            enchants.add( entry );
        }

        if ( ! stack.hasTag() )
        {
            stack.setTag( new CompoundTag() );
        }

        // Writing the list back is what attaches a list newly made by getStoredEnchants; the tag
        // is created just before because the stack may have none.
        stack.getTag().put( ConstantStrings.strings[~0x2e48 & 0x1a9], enchants );
    }

    @Override
    public boolean isSingleUse( ItemStack stack )
    {
        return false;
    }
}
