/*
 * Defines a weapon enchantment with rarity weight 2. Its minimum enchantability is 10 plus 20 per
 * level above 1, for example 30 at level 2, and its maximum adds 50 to the superclass's minimum.
 */
package unnamed;

public class FireAspectEnchantment extends Enchantment {
	@Override
	public int getMinEnchantability(int level) {
		return 10 + 20 * (level - 1);
	}

	@Override
	public int getRarityWeight() {
		return 2;
	}

	protected FireAspectEnchantment(int id, NamespacedId name, int rarityWeight) {
		super(id, name, rarityWeight, EnchantmentType.WEAPON);
		this.setName(StringTable.strings[~31758 & 9713]);
	}

	@Override
	public int getMaxEnchantability(int level) {
		return super.getMinEnchantability(level) + 50;
	}
}
