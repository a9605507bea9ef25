/*
 * Lets a player riding a pig trigger a boost, spending 7 of its 25 durability per boost. When the
 * damage breaks the item, the stack is replaced with a DAMAGED_ROD that keeps the tag. The use
 * statistic is recorded on every use that does not end in that replacement, riding or not.
 */
package unnamed;

public class ItemCarrotOnStick extends Block {

	@Override
	public ItemStack resolveState(ItemStack itemStack, World world, PlayerEntity player) {
		if ((player.isRiding()) && ((player.ridingEntity instanceof Pig))) {
			Pig pig = (Pig) player.ridingEntity;

			// A boost needs at least 7 points of durability left, measured as getMaxDamage()
			// minus damage, and each boost costs 7.
			if ((pig.getFollowGoal().canBoost())
					&& (itemStack.getMaxDamage() - itemStack.getDamage() >= 7)) {
				pig.getFollowGoal().boost();
				itemStack.damage(7, player);
				// count reaches 0 once the damage breaks the item, and the tag is then copied onto
				// the replacement.
				if (itemStack.count == 0) {
					ItemStack damaged = new ItemStack(ItemRegistry.DAMAGED_ROD);
					damaged.setTag(itemStack.getTag());
					return damaged;
				}

			}

		}

		player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
		return itemStack;
	}

	@Override
	public boolean isOpaque() {
		return true;
	}

	public ItemCarrotOnStick() {
		setMaterial(CreativeTab.STONE_CATEGORY);
		setStackSize(1);
		setMaxDamage(25);
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

}
