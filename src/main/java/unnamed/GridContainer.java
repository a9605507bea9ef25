/*
 * Fixed-size item grid of width * height slots, stored row by row and tied to one menu. setItem
 * and removeItem call menu.slotsChanged after each change so the menu can recompute.
 * removeItemNoUpdate and clear change slots silently. getItemAt maps (x, y) to the index x + y *
 * width.
 */
package unnamed;

public class GridContainer implements Container {
	private final ItemStack[] items;
	private final int height;
	private final AbstractContainerMenu menu;
	private final int width;

	public GridContainer(AbstractContainerMenu menu, int width, int height) {
		items = new ItemStack[width * height];
		this.menu = menu;
		this.width = width;
		this.height = height;
	}

	@Override
	public void setData(int id, int value) {
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		items[slot] = stack;
		menu.slotsChanged(this);
	}

	@Override
	public boolean canPlaceItem(int id, ItemStack stack) {
		return true;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		if(items[slot] != null) {
			ItemStack removed = items[slot];
			items[slot] = null;
			return removed;
		} else {
			return null;
		}
	}

	public ItemStack getItemAt(int x, int y) {
		// Example: with width 3, (2, 1) reads slot 5; coordinates outside the grid give null.
		return x >= 0 && x < width && y >= 0 && y <= height ? getItem(x + y * width) : null;
	}

	@Override
	public int getContainerSize() {
		return items.length;
	}

	@Override
	public ItemStack getItem(int slot) {
		// Indices at or past the end read as null instead of throwing.
		return slot >= getContainerSize() ? null : items[slot];
	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public void startOpen(PlayerEntity player) {
	}

	@Override
	public void clear() {
		for(int i = 0; i < items.length; ++i) {
			items[i] = null;
		}
	}

	@Override
	public String getName() {
		return StringTableE.strings[57];
	}

	@Override
	public ItemStack removeItem(int slot, int count) {
		if(items[slot] != null) {
			ItemStack removed;
			// A request for the whole stack or more takes the stack itself; a smaller one splits
			// off count items and leaves the rest.
			if(items[slot].count <= count) {
				removed = items[slot];
				items[slot] = null;
				menu.slotsChanged(this);
				return removed;
			} else {
				removed = items[slot].split(count);
				if(items[slot].count == 0) {
					items[slot] = null;
				}

				menu.slotsChanged(this);
				return removed;
			}
		} else {
			return null;
		}
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return true;
	}

	@Override
	public void stopOpen(PlayerEntity player) {
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	@Override
	public boolean isEnabled() {
		// Always false, so getDataSource returns a FormattedText of getName().
		return false;
	}

	@Override
	public void onLoad() {
	}

	@Override
	public int getSlotLimit(int id) {
		return 0;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}

	@Override
	public TreeNode getDataSource() {
		return isEnabled() ? new TextNode(getName()) : new FormattedText(getName());
	}
}
