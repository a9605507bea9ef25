/*
 * Bow-only enchantment with a fixed enchantability window of 20 to 50 and a rarity weight of 1,
 * named from a string table in its constructor.
 */
package unnamed;

public class InfiniteArrowsEnchantment extends Enchantment {

    @Override
    public int getRarityWeight()
    {
        return 1;
    }

    @Override
    public int getMinEnchantability(int arg2)
    {
        return 20;
    }

    @Override
    public int getMaxEnchantability(int arg2)
    {
        return 50;
    }

    public InfiniteArrowsEnchantment(int enchantmentsBookWeight, NamespacedId nameSpacedID, int arg3)
    {
        super(enchantmentsBookWeight,nameSpacedID, arg3, EnchantmentType.BOW);

        setName(ErrorStrings.strings[0xb9e & 0x439e]);
    }
}
