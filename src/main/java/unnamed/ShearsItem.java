/*
 * Tool with 238 durability that stacks to one. isReplaceable accepts only web, redstone wire and
 * tripwire, and break speed is raised for web, ROCK_DARK material and wool.
 */
package unnamed;

public class ShearsItem extends Block {
	@Override
	public boolean isReplaceable(Block2 block) {
		return block == CoreRegistry.web || block == CoreRegistry.redstoneWire || block == CoreRegistry.tripwire;
	}

	public ShearsItem() {
		this.setStackSize(1);
		this.setMaxDamage(238);
		this.setMaterial(CreativeTab.ARMOR_CATEGORY);
	}

	@Override
	public float getBreakSpeed(ItemStack stack, Block2 block) {
		// Web and ROCK_DARK are tested first and get 15, wool gets 5, and everything else uses the
		// parent speed.
		return block != CoreRegistry.web && block.getMaterial() != Material.ROCK_DARK ? (block == CoreRegistry.wool ? 5.0F : super.getBreakSpeed(stack, block)) : 15.0F;
	}

	@Override
	public boolean onInteract(ItemStack stack, World world, Block2 block, BlockPos pos, AbstractLivingEntity entity) {
		// Breaking ROCK_DARK material, web, tall grass, vine, tripwire or wool costs one
		// durability and returns true; any other block uses the parent handling.
		if (block.getMaterial() != Material.ROCK_DARK && block != CoreRegistry.web && block != CoreRegistry.tallGrass && block != CoreRegistry.vine && block != CoreRegistry.tripwire
				&& block != CoreRegistry.wool) {
			return super.onInteract(stack, world, block, pos, entity);
		} else {
			stack.damage(1, entity);
			return true;
		}
	}
}
