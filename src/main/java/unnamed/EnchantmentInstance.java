/*
 * Pairs an enchantment with a level as a weighted entry whose weight comes from the enchantment's
 * getMinLevelSpan.
 */
package unnamed;

public class EnchantmentInstance extends WeightedItem {
	public final int level;
	public final Enchantment enchantment;

	public EnchantmentInstance(Enchantment enchantment, int level) {
		super(enchantment.getMinLevelSpan());
		this.enchantment = enchantment;
		this.level = level;
	}
}
