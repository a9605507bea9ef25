package unnamed;

/**
 * Defines a digger enchantment that also accepts shears, with a fixed rarity weight of 5.
 */
public class DigSpeedEnchantment extends Enchantment {
	@Override
	public boolean canApply(ItemStack item) {
		return item.getItemFunction() == ItemRegistry.shears || super.canApply(item);
	}

	protected DigSpeedEnchantment(int id, NamespacedId name, int rarityWeight) {
		super(id, name, rarityWeight, EnchantmentType.DIGGER);
		this.setName(StringTable5.strings[2386 & 338]);
	}

	@Override
	public int getMaxEnchantability(int level) {
		return super.getMinEnchantability(level) + 50;
	}

	@Override
	public int getMinEnchantability(int level) {
		// Example: level 3 gives 1 + 10 * 2 = 21.
		return 1 + 10 * (level - 1);
	}

	@Override
	public int getRarityWeight() {
		return 5;
	}
}
