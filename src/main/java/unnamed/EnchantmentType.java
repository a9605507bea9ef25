package unnamed;

/** Which items an enchantment can go on. */
public enum EnchantmentType {
	ALL, ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_TORSO, ARMOR_HEAD, WEAPON, DIGGER, FISHING_ROD, BREAKABLE, BOW;

	public boolean canEnchantItem(Block item) {
		if (this == ALL) {
			return true;
		}
		if (this == BREAKABLE) {
			return item.isDamageable();
		}
		if (item instanceof ItemArmor) {
			int slot = ((ItemArmor) item).meta;
			return this == ARMOR || this == ARMOR_HEAD && slot == 0 || this == ARMOR_TORSO && slot == 1 || this == ARMOR_LEGS && slot == 2 || this == ARMOR_FEET && slot == 3;
		}
		return this == WEAPON && item instanceof SwordItem || this == DIGGER && item instanceof DiggerItem || this == FISHING_ROD && item instanceof FishingRodItem || this == BOW && item instanceof ItemBow;
	}

	public boolean canApplyTo(Block item) {
		return this.canEnchantItem(item);
	}
}
