package unnamed;

import java.util.List;

/** Raw or cooked fish; the damage value is the kind of fish, and each kind feeds differently. */
public class FishItem extends FoodItem {
	private static final int[] RAW_HEAL = {2, 2, 1, 1}, COOKED_HEAL = {5, 6};
	private static final float[] RAW_SATURATION = {0.1F, 0.1F, 0.1F, 0.2F}, COOKED_SATURATION = {0.6F, 0.8F};
	private final boolean cooked;

	public FishItem(boolean cooked) {
		super(0, 0.0F, false);
		this.cooked = cooked;
	}

	private int kind(ItemStack stack) {
		int damage = stack.getDamage();
		return damage >= 0 && damage < (this.cooked ? COOKED_HEAL.length : RAW_HEAL.length) ? damage : 0;
	}

	@Override
	public int getHealAmount(ItemStack stack) {
		return this.cooked ? COOKED_HEAL[this.kind(stack)] : RAW_HEAL[this.kind(stack)];
	}

	@Override
	public float getSaturation(ItemStack stack) {
		return this.cooked ? COOKED_SATURATION[this.kind(stack)] : RAW_SATURATION[this.kind(stack)];
	}

	/** A raw pufferfish poisons, starves and sickens whoever eats it. */
	@Override
	protected void onItemUse(ItemStack stack, World world, PlayerEntity player) {
		if (!this.cooked && stack.getDamage() == FishType.PUFFERFISH.getDamage()) {
			player.addPotionEffect(new MobEffectInstance(MobEffect.poison.id, 1200, 3));
			player.addPotionEffect(new MobEffectInstance(MobEffect.hunger.id, 300, 2));
			player.addPotionEffect(new MobEffectInstance(MobEffect.nausea.id, 300, 1));
		}
		super.onItemUse(stack, world, player);
	}

	/** A raw pufferfish is the brewing stand's ingredient for water breathing; no other fish is one. */
	@Override
	public String getLabelText(ItemStack stack) {
		return !this.cooked && stack.getDamage() == FishType.PUFFERFISH.getDamage() ? BeaconEffectUtil.SPEC_ECHO : super.getLabelText(stack);
	}

	@Override
	public void collectDrops(Block item, CreativeTab category, List<ItemStack> stacks) {
		for (int kind = 0; kind < (this.cooked ? COOKED_HEAL.length : RAW_HEAL.length); ++kind) {
			stacks.add(new ItemStack(this, 1, kind));
		}
	}
}
