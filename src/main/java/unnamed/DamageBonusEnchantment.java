/*
 * Defines a weapon enchantment with three variants picked by type, an index into the parallel
 * typeNames, baseCosts, levelCosts and maxCostSpans arrays. The type also decides the damage
 * bonus, the description suffix and whether a hit applies slowness. The rarity weight is fixed at
 * 5, and armor items are accepted as well as whatever the superclass allows.
 */
package unnamed;

public class DamageBonusEnchantment extends Enchantment {
	private static final String[] typeNames = { StringTable5.strings[~25692 & 8613], StringTable5.strings[1954 & 2551], StringTable5.strings[1955 & -32281] };
	private static final int[] baseCosts = { 1, 5, 5 };
	private static final int[] levelCosts = { 11, 8, 8 };
	private static final int[] maxCostSpans = { 20, 20, 20 };
	/**
	 * Must be 0, 1 or 2; any other value makes the static array lookups throw.
	 */
	public final int type;

	@Override
	public int getMinEnchantability(int level) {
		// Example: type 1 at level 3 gives 5 + 2 * 8 = 21, and getMaxEnchantability adds 20 for
		// 41.
		return baseCosts[type] + (level - 1) * levelCosts[type];
	}

	public DamageBonusEnchantment(int id, NamespacedId name, int rarityWeight, int type) {
		super(id, name, rarityWeight, EnchantmentType.WEAPON);
		this.type = type;
	}

	@Override
	public float getDamageBonus(int level, CreatureAttribute type) {
		// Type 0 pays 1.25 per level against every attribute; types 1 and 2 pay 2.5 per level only
		// against undead or arthropods respectively, and 0 otherwise.
		return this.type == 0 ? level * 1.25F : this.type == 1 && type == CreatureAttribute.UNDEAD ? level * 2.5F : this.type == 2 && type == CreatureAttribute.ARTHROPOD ? level * 2.5F : 0.0F;
	}

	@Override
	public int getRarityWeight() {
		return 5;
	}

	@Override
	public boolean canApply(ItemStack item) {
		return item.getItemFunction() instanceof ItemArmor || super.canApply(item);
	}

	@Override
	public int getMaxEnchantability(int level) {
		return this.getMinEnchantability(level) + maxCostSpans[this.type];
	}

	@Override
	public String getDescription() {
		return StringTable5.strings[~11845 & 3488] + typeNames[this.type];
	}

	@Override
	public void onHit(AbstractLivingEntity wearer, Entity attacker, int level) {
		// Only living entities can carry the potion effect, so any other entity is ignored.
		if (attacker instanceof AbstractLivingEntity) {
			final AbstractLivingEntity target = (AbstractLivingEntity) attacker;

			if (this.type == 2 && target.getCreatureAttribute() == CreatureAttribute.ARTHROPOD) {
				// The duration is 20 plus a random value from 0 to 10 * level - 1, so level 2
				// gives 20 to 39; level must be positive, or nextInt throws.
				int time = 20 + wearer.getRandom().nextInt(10 * level);
				target.addPotionEffect(new MobEffectInstance(MobEffect.slowness.id, time, 3));
			}
		}
	}

	@Override
	public boolean isCompatible(Enchantment other) {
		// No two DamageBonusEnchantment instances combine, whatever their types.
		return !(other instanceof DamageBonusEnchantment);
	}
}
