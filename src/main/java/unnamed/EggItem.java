/*
 * Throws an egg: outside creative mode one is taken from the stack, a sound plays at pitch 0.4
 * over a random 0.8–1.2, the server spawns the egg, and a use stat is counted.
 */
package unnamed;

public class EggItem extends Block {

	public EggItem() {
		this.stackSize = 16;
		setMaterial(CreativeTab.TOOL_CATEGORY);
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		if (!player.abilities.creativeMode) {
			stack.count -= 1;
		}
		world.playSoundAtEntity((Entity) player, Strings3.strings[~0x6688 & 0x43f5], 0.5F, 0.4F
				/ (random.nextFloat() * 0.4F + 0.8F));
		if (!world.isRemote) {
			world.spawnEntity(new ThrownEgg(world, player));
		}
		player.addStat(AchievementRegistry.objectUseStats[Block.getRawId(this)]);
		return stack;
	}

}
