/*
 * Head-armor enchantment with rarity weight 3. Its window runs from 10 × level to 30 above that,
 * so level 2 accepts 20 to 50.
 */
package unnamed;

public class RespirationEnchantment extends Enchantment {
    @Override
    public int getMinEnchantability(int level) {
        return 10 * level;
    }

    @Override
    public int getRarityWeight() {
        return 3;
    }

    public RespirationEnchantment(int id, NamespacedId name, int weight) {
        super(id, name, weight, EnchantmentType.ARMOR_HEAD);
        this.setName(Strings3.strings[0x1dca & 0x41e9]);
    }

    @Override
    public int getMaxEnchantability(int level) {
        return this.getMinEnchantability(level) + 30;
    }
}
