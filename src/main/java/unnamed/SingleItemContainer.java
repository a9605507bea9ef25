/*
 * One-slot container used for the result slots of AnvilMenu and CraftingTableMenu. Every index
 * refers to the same slot, and removeItem hands back the whole stack whatever count is asked.
 * setItem notifies no one, so writing a result does not trigger another recomputation.
 */
package unnamed;

public class SingleItemContainer implements Container {
	private final ItemStack[] slot = new ItemStack[1];

	@Override
	public void onLoad() {
	}

	@Override
	public int getSlotLimit(int id) {
		return 0;
	}

	@Override
	public ItemStack removeItem(int index, int count) {
		if(this.slot[0] != null) {
			ItemStack removed = this.slot[0];
			this.slot[0] = null;
			return removed;
		} else {
			return null;
		}
	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public void clear() {
		for(int i = 0; i < slot.length; ++i) {
			slot[i] = null;
		}
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	public String getName() {
		return StringTable2.strings[913];
	}

	@Override
	public void startOpen(PlayerEntity player) {
	}

	@Override
	public boolean canPlaceItem(int id, ItemStack stack) {
		return true;
	}

	@Override
	public TreeNode getDataSource() {
		// isEnabled is false, so the title is always a FormattedText of getName().
		return isEnabled() ? new TextNode(getName()) : new FormattedText(getName());
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		slot[0] = stack;
	}

	@Override
	public ItemStack removeItemNoUpdate(int index) {
		if(slot[0] != null) {
			ItemStack removed = slot[0];
			slot[0] = null;
			return removed;
		} else {
			return null;
		}
	}

	@Override
	public ItemStack getItem(int index) {
		// The index is ignored; getContainerSize reports 1.
		return slot[0];
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return true;
	}

	@Override
	public void stopOpen(PlayerEntity player) {
	}

	@Override
	public void setData(int id, int value) {
	}

	@Override
	public int getContainerSize() {
		return 1;
	}
}
