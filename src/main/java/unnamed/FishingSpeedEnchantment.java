/*
 * Defines an enchantment whose item category comes from the caller, with rarity weight 3. Its
 * minimum enchantability is 15 plus 9 per level above 1, so level 3 needs 33, and its maximum adds
 * 50 to the superclass's minimum.
 */
package unnamed;

public class FishingSpeedEnchantment extends Enchantment {
	@Override
	public int getRarityWeight() {
		return 3;
	}

	protected FishingSpeedEnchantment(int id, NamespacedId name, int rarityWeight, EnchantmentType type) {
		super(id, name, rarityWeight, type);
		this.setName(StringTable3.strings[~15377 & 430]);
	}

	@Override
	public int getMinEnchantability(int level) {
		return 15 + (level - 1) * 9;
	}

	@Override
	public int getMaxEnchantability(int level) {
		return super.getMinEnchantability(level) + 50;
	}
}
