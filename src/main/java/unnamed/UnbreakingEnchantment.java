/*
 * Defines an enchantment for breakable items, also accepted on any item whose canUse is true, with
 * rarity weight 3. Its minimum enchantability is 5 plus 8 per level above 1, and its maximum adds
 * 50 to the superclass's minimum.
 */
package unnamed;

import java.util.Random;

public class UnbreakingEnchantment extends Enchantment {
	@Override
	public boolean canApply(ItemStack item) {
		return item.canUse() || super.canApply(item);
	}

	protected UnbreakingEnchantment(int id, NamespacedId name, int rarityWeight) {
		super(id, name, rarityWeight, EnchantmentType.BREAKABLE);
		this.setName(StringTable5.strings[1845 & 309]);
	}

	@Override
	public int getRarityWeight() {
		return 3;
	}

	// Plant items skip the check 60% of the time; otherwise it passes with chance level / (level + 1).
	public static boolean canGenerate(ItemStack item, int level, Random random) {
		// Example: at level 3 the final test is nextInt(4) > 0, true three times in four; armor
		// items must first draw a float of at least 0.6.
		return !(item.getItemFunction() instanceof ItemArmor && random.nextFloat() < 0.6F) && random.nextInt(level + 1) > 0;
	}

	@Override
	public int getMaxEnchantability(int level) {
		return super.getMinEnchantability(level) + 50;
	}

	@Override
	public int getMinEnchantability(int level) {
		return 5 + (level - 1) * 8;
	}
}
