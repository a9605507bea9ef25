package unnamed;

/** Something to eat: how much hunger it fills, how long that lasts, and a chance of an effect. */
public class FoodItem extends Block {
	private final int healAmount;
	private final float saturation;
	private final boolean favoriteFood;
	private boolean alwaysEdible;
	private int potionId, potionDuration, potionAmplifier;
	private float potionChance;

	public FoodItem(int healAmount, float saturation, boolean favoriteFood) {
		this.healAmount = healAmount;
		this.saturation = saturation;
		this.favoriteFood = favoriteFood;
		this.setMaterial(CreativeTab.FLORA_CATEGORY);
	}

	public FoodItem(int healAmount, boolean favoriteFood) {
		this(healAmount, 0.6F, favoriteFood);
	}

	/** Eating is done: the food fills hunger, may give its effect and counts as used. */
	@Override
	public ItemStack onUpdate(ItemStack stack, World world, PlayerEntity player) {
		--stack.count;
		player.getFoodStats().addStats(this.getHealAmount(stack), this.getSaturation(stack));
		world.playSound((Entity) player, "random.burp", 0.5F, world.rand.nextFloat() * 0.1F + 0.9F);
		this.onItemUse(stack, world, player);
		player.addStat(AchievementRegistry.blockStats[Block.getRawId(this)]);
		return stack;
	}

	protected void onItemUse(ItemStack stack, World world, PlayerEntity player) {
		if (!world.isRemote && this.potionId > 0 && world.rand.nextFloat() < this.potionChance) {
			player.addPotionEffect(new MobEffectInstance(this.potionId, this.potionDuration * 20, this.potionAmplifier));
		}
	}

	@Override
	public int getFireSpreadSpeed(ItemStack stack) {
		return 32;
	}

	@Override
	public UseAction getPistonBehavior(ItemStack stack) {
		return UseAction.EAT;
	}

	/** Right click starts eating when the player is hungry, or always for food that says so. */
	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		if (player.canEat(this.alwaysEdible)) {
			player.setItemInUse(stack, this.getFireSpreadSpeed(stack));
		}
		return stack;
	}

	public int getHealAmount(ItemStack stack) {
		return this.healAmount;
	}

	public float getSaturation(ItemStack stack) {
		return this.saturation;
	}

	/** Food that tamed wolves eat. */
	public boolean isFavoriteFood() {
		return this.favoriteFood;
	}

	public FoodItem setPotionEffect(int id, int seconds, int amplifier, float chance) {
		this.potionId = id;
		this.potionDuration = seconds;
		this.potionAmplifier = amplifier;
		this.potionChance = chance;
		return this;
	}

	public FoodItem setAlwaysEdible() {
		this.alwaysEdible = true;
		return this;
	}
}
