/*
 * Bow-only enchantment with a fixed enchantability window of 20 to 50 and a rarity weight of 1,
 * named from a string table in its constructor.
 */
package unnamed;

public class ArrowFireEnchantment extends Enchantment {


    @Override
    public int getMinEnchantability(int enchantability) {
        return 20;
    }

    public ArrowFireEnchantment(int enchantmentsBookWeight, NamespacedId nameSpacedID, int weight)
    {
        super(enchantmentsBookWeight, nameSpacedID, weight, EnchantmentType.BOW);
        setName(MessageConstants.strings[0x7bf & 0xbbf]);

    }

    @Override
    public int getMaxEnchantability(int enchantability)
    {
        return 50;
    }

    @Override
    public int getRarityWeight()
    {
        return 1;
    }
}
