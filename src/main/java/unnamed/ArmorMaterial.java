package unnamed;

/**
 * What armour is made of: its texture name, how long each piece lasts, how much each piece
 * protects, how well it takes enchantments, and what repairs it.
 */
public enum ArmorMaterial {
	LEATHER("leather", 5, new int[] {1, 3, 2, 1}, 15),
	CHAIN("chainmail", 15, new int[] {2, 5, 4, 1}, 12),
	IRON("iron", 15, new int[] {2, 6, 5, 2}, 9),
	GOLD("gold", 7, new int[] {2, 5, 3, 1}, 25),
	DIAMOND("diamond", 33, new int[] {3, 8, 6, 3}, 10);

	private final String name;
	private final int durability;
	private final int[] protection;
	private final int enchantability;

	ArmorMaterial(String name, int durability, int[] protection, int enchantability) {
		this.name = name;
		this.durability = durability;
		this.protection = protection;
		this.enchantability = enchantability;
	}

	public String getName() {
		return this.name;
	}

	/** Durability of the piece for a slot (0 helmet to 3 boots). */
	public int getLevelValue(int slot) {
		return ItemArmor.sampleCounts[slot] * this.durability;
	}

	/** Protection of the piece for a slot (0 helmet to 3 boots). */
	public int getStageValue(int slot) {
		return this.protection[slot];
	}

	public int getLightValue() {
		return this.enchantability;
	}

	/** The item that repairs this armour on an anvil. */
	public Block getItemFunction() {
		switch (this) {
			case LEATHER:
				return Items.leather;
			case CHAIN:
			case IRON:
				return Items.ironIngot;
			case GOLD:
				return Items.goldIngot;
			default:
				return Items.diamond;
		}
	}
}
