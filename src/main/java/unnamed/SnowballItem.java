/*
 * Throws a snowball: outside creative mode one is taken from the stack, a sound plays at pitch 0.4
 * over a random 0.8–1.2, the server spawns the snowball, and a use stat is counted.
 */
package unnamed;

public class SnowballItem extends Block {
	public SnowballItem() {
		this.stackSize = 16;
		this.setMaterial(CreativeTab.PLANT_CATEGORY);
	}


	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		if (!player.abilities.creativeMode) {
			--stack.count;
		}

		world.playSound((Entity)player, Strings3.strings[~0x00003a82 & 0x00002977], 0.5F, 0.4F / (random.nextFloat() * 0.4F + 0.8F));
		if (!world.isRemote) {
			world.spawnEntity(new ThrownSnowball(world, player));
		}

		player.addStat(AchievementRegistry.STATS[Block.getRawId(this)]);
		return stack;
	}
}
