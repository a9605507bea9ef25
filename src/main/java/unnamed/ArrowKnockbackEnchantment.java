/*
 * Defines a bow enchantment with a fixed rarity weight of 2. Its enchantability window starts at
 * 12, rises 20 per level and is 25 wide, so level 2 spans 32 to 57.
 */
package unnamed;

public class ArrowKnockbackEnchantment extends Enchantment {
	@Override
	public int getMinEnchantability(int level) {
		return 12 + (level - 1) * 20;
	}

	@Override
	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + 25;
	}

	public ArrowKnockbackEnchantment(int id, NamespacedId name, int rarityWeight) {
		super(id, name, rarityWeight, EnchantmentType.BOW);
		this.setName(StringPool.strings[21247 & 767]);
	}

	@Override
	public int getRarityWeight() {
		return 2;
	}
}
