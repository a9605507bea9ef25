package unnamed;

/** The fishing rod: casts a hook, and reels it in on the next use, worn by what the hook brought back. */
public class FishingRodItem extends Block {

	public FishingRodItem() {
		this.stackSize = 1;
		this.setMaxDamage(64);
		this.setMaterial(CreativeTab.ARMOR_CATEGORY);
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		if (player.swingHelper != null) {
			stack.damage(player.swingHelper.reelIn(), player);
			player.swingItem();
		} else {
			world.playSound((Entity) player, Strings3.strings[373], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
			if (!world.isRemote) {
				world.spawnEntity(new FishHook(world, player));
			}
			player.swingItem();
			player.addStat(AchievementRegistry.blockStats[Block.getRawId(this)]);
		}
		return stack;
	}
}
