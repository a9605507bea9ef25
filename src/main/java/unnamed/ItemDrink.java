/*
 * Drinkable item. resolveState starts a 32-tick use. onUpdate clears the player's active potions
 * on the server, uses one item outside creative, and returns an empty bucket once the stack is
 * used up.
 */
package unnamed;

public class ItemDrink extends Block {

	public ItemDrink() {
		setStackSize(1);
		setMaterial(CreativeTab.PLANT_CATEGORY);
	}

	@Override
	public ItemStack onUpdate(ItemStack stack, World world, PlayerEntity player) {
		if (!player.abilities.creativeMode) {
			stack.count -= 1;
		}
		if (!world.isRemote) {
			player.clearActivePotions();
		}
		player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
		return stack.count <= 0 ? new ItemStack(ItemRegistry.BUCKET) : stack;
	}

	@Override
	public int getFireSpreadSpeed(ItemStack stack) {
		return 32;
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		player.setItemInUse(stack, getFireSpreadSpeed(stack));
		return stack;
	}

	@Override
	public UseAction getPistonBehavior(ItemStack stack) {
		return UseAction.DRINK;
	}

}
