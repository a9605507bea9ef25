package unnamed;

import java.util.List;

/** A banner: stands on top of a block or hangs on its side, and carries its colours and patterns. */
public class BannerItem extends ItemBlock {

	public BannerItem() {
		super(CoreRegistry.standingBanner);
		this.stackSize = 16;
		this.setMaterial(CreativeTab.WATER_CATEGORY);
		this.setHidden(true);
		this.setMaxDamage(0);
	}

	@Override
	public boolean onBlockActivated(ItemStack stack, PlayerEntity player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
		if (side == Direction.DOWN || !world.getBlockState(pos).getBlock().getMaterial().isPrimary()) {
			return false;
		}
		pos = pos.offset(side);
		if (!player.canDestroy(pos, side, stack) || !CoreRegistry.standingBanner.canPlaceBlockAt(world, pos)) {
			return false;
		}
		if (world.isRemote) {
			return true;
		}
		Block2 banner = side == Direction.UP ? CoreRegistry.standingBanner : CoreRegistry.wallBanner;
		// A standing banner turns to the player, as a sign does; one on a wall faces the clicked side.
		int meta = side == Direction.UP ? MathHelper.floor((double) ((player.rotationYaw + 180.0F) * 16.0F / 360.0F) + 0.5) & 15 : side.getIndex();
		world.setBlockState(pos, banner.onBlockPlaced(world, pos, side, hitX, hitY, hitZ, meta, player), 3);
		--stack.count;
		BlockEntityBase tile = world.getTileEntity(pos);
		if (tile instanceof BannerBlockEntity) {
			((BannerBlockEntity) tile).loadFromStack(stack);
		}
		return true;
	}

	/** One banner of each base colour. */
	@Override
	public void collectDrops(Block item, CreativeTab category, List<ItemStack> stacks) {
		for (DyeColor color : DyeColor.values()) {
			CompoundTag data = new CompoundTag();
			BannerBlockEntity.writeBannerData(data, color.getDyeDamage(), null);
			CompoundTag tag = new CompoundTag();
			tag.put(StringTable5.strings[0x43ee & ~0x5451], data);
			ItemStack stack = new ItemStack(item, 1, color.getDyeDamage());
			stack.setTag(tag);
			stacks.add(stack);
		}
	}
}
