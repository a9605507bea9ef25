/*
 * Enchantment shared across categories: the constructor picks one of three names by category, and
 * one level-based window formula serves all of them. Its rarity weight is 3.
 */
package unnamed;

public class LootBonusEnchantment extends Enchantment {
    @Override
    public int getMaxEnchantability(int level) {
        return super.getMinEnchantability(level) + 50;
    }

    @Override
    public boolean isCompatible(Enchantment other) {
        // Beyond the base rules, refuses any enchantment with the UNBREAKING id.
        return super.isCompatible(other) && other.id != UNBREAKING.id;
    }

    @Override
    public int getMinEnchantability(int level) {
        // Level 3 needs 15 + 2 × 9 = 33.
        return 15 + (level - 1) * 9;
    }

    @Override
    public int getRarityWeight() {
        return 3;
    }

    protected LootBonusEnchantment(int id, NamespacedId name, int weight, EnchantmentType category) {
        super(id, name, weight, category);
        if (category == EnchantmentType.DIGGER) {
            this.setName(StringTable5.strings[0x41ef & 0x4ff]);
        } else if (category == EnchantmentType.FISHING_ROD) {
            this.setName(StringTable5.strings[0xaf0 & ~0x2b00]);
        } else {
            this.setName(StringTable5.strings[1777 & 241]);
        }

    }
}
