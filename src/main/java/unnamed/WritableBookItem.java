package unnamed;

/** A book and quill: right click opens it for writing. */
public class WritableBookItem extends Block {

	public WritableBookItem() {
		this.stackSize = 1;
	}

	@Override
	public ItemStack resolveState(ItemStack stack, World world, PlayerEntity player) {
		player.onItemAcquired(stack);
		player.addStat(AchievementRegistry.blockStats[Block.getRawId(this)]);
		return stack;
	}

	/** A book's tag is valid when its pages are a list of strings none longer than 32767 characters. */
	public static boolean isValidBook(CompoundTag tag) {
		if (tag == null || !tag.hasTagOfType(KeyTableQ.strings[0x4beb & 0x7fe], 9)) {
			return false;
		}
		TagList pages = tag.getList(KeyTableQ.strings[0x4beb & 0x7fe], 8);
		for (int i = 0; i < pages.size(); ++i) {
			String page = pages.getString(i);
			if (page == null || page.length() > 32767) {
				return false;
			}
		}
		return true;
	}
}
