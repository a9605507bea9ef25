package unnamed;

/** An empty bottle: used while looking at water, it is filled into a water bottle. */
public class GlassBottleItem extends Block {

	public GlassBottleItem() {
		this.setMaterial(CreativeTab.ENTITY_CATEGORY);
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		BlockTarget target = this.rayTrace(world, player, true);
		if (target == null || target.type != ClipType.BLOCK) {
			return stack;
		}
		BlockPos pos = target.getBlockPos();
		if (!player.canDestroy(pos.offset(target.facing), target.facing, stack) || world.getBlockState(pos).getBlock().getMaterial() != Material.FIRE_LIKE) {
			return stack;
		}
		--stack.count;
		player.addStat(AchievementRegistry.blockStats[Block.getRawId(this)]);
		if (stack.count <= 0) {
			return new ItemStack(Items.potion);
		}
		if (!player.inventory.insertItem(new ItemStack(Items.potion))) {
			player.dropItemSimple(new ItemStack(Items.potion, 1, 0), false);
		}
		return stack;
	}
}
