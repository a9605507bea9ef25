/*
 * Fixed-size array container with a name and optional change listeners. setItem, removeItem and
 * addItem end by calling onLoad, which notifies each listener. Subclasses such as AnvilInventory
 * override onLoad to react to changes. removeItemNoUpdate and clear change slots without notifying
 * anyone. The name is shown as a TextNode when customNameSet is true, and as a FormattedText
 * otherwise.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class SimpleContainer implements Container {
	private String name;
	private final ItemStack[] items;
	private final int size;
	private boolean customNameSet;
	/**
	 * Created on the first addListener call; null until then.
	 */
	private List<ContainerChangeListener> listeners;

	@Override
	public ItemStack removeItem(int index, int count) {
		if(items[index] != null) {
			ItemStack removed;
			if(items[index].count <= count) {
				removed = items[index];
				items[index] = null;
				// Taking the whole stack empties the slot; a smaller request splits the stack, and
				// either way listeners are notified.
				onLoad();
				return removed;
			} else {
				removed = items[index].split(count);
				if(items[index].count == 0) {
					items[index] = null;
				}

				onLoad();
				return removed;
			}
		} else {
			return null;
		}
	}

	@Override
	public String getName() {
		return name;
	}

	public void removeListener(ContainerChangeListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void startOpen(PlayerEntity player) {
	}

	@Override
	public void stopOpen(PlayerEntity player) {
	}

	@Override
	public ItemStack getItem(int index) {
		// Out-of-range indices, negative included, read as null.
		return index >= 0 && index < items.length ? items[index] : null;
	}

	@Override
	public void setData(int id, int value) {
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return true;
	}

	@Override
	public int getSlotLimit(int id) {
		return 0;
	}

	@Override
	public void onLoad() {
		if(listeners != null) {
			for(int i = 0; i < listeners.size(); ++i) {
				listeners.get(i).onContainerChanged(this);
			}
		}
	}

	@Override
	public TreeNode getDataSource() {
		return isEnabled() ? new TextNode(this.getName()) : new FormattedText(this.getName());
	}

	public void setCustomName(String name) {
		customNameSet = true;
		this.name = name;
	}

	@Override
	public boolean canPlaceItem(int index, ItemStack stack) {
		return true;
	}

	@Override
	public boolean isEnabled() {
		return customNameSet;
	}

	public void addListener(ContainerChangeListener listener) {
		if(listeners == null) {
			listeners = Lists.newArrayList();
		}

		listeners.add(listener);
	}

	@Override
	public int getContainerSize() {
		return size;
	}

	@Override
	public int getMaxStackSize() {
		return 64;
	}

	public SimpleContainer(TreeNode title, int size) {
		// Uses the display name of the title and marks it as custom.
		this(title.getDisplayName(), true, size);
	}

	@Override
	public int getFlags() {
		return 0;
	}

	public SimpleContainer(String name, boolean customNameSet, int size) {
		this.name = name;
		this.customNameSet = customNameSet;
		this.size = size;
		items = new ItemStack[size];
	}

	@Override
	public void clear() {
		for(int i = 0; i < items.length; ++i) {
			items[i] = null;
		}

	}

	public ItemStack addItem(ItemStack stack) {
		// Works on a copy, so the argument is never changed. The leftover copy is returned, or
		// null once everything fits.
		ItemStack remaining = stack.copy();

		for(int i = 0; i < size; ++i) {
			ItemStack existing = getItem(i);
			// An empty slot takes all that remains, even if a later slot holds a matching stack.
			// Example: with slots [60 stone, empty] and 10 stone, slot 0 takes 4 to reach 64 and
			// slot 1 takes the other 6.
			if(existing == null) {
				setItem(i, remaining);
				onLoad();
				return null;
			}

			if(ItemStack.isSameNullable(existing, remaining)) {
				// The merge limit is the lower of 64 and existing.getMaxStackSize(). With 64 and 16,
				// the slot tops out at 16.
				int limit = Math.min(getMaxStackSize(), existing.getMaxStackSize());
				int moved = Math.min(remaining.count, limit - existing.count);
				if(moved > 0) {
					existing.count += moved;
					remaining.count -= moved;
					if(remaining.count <= 0) {
						onLoad();
						return null;
					}
				}
			}
		}

		// Listeners hear of a partial insert only if some items moved.
		if(remaining.count != stack.count) {
			onLoad();
		}

		return remaining;
	}

	@Override
	public void setItem(int index, ItemStack stack) {
		items[index] = stack;
		// Over-full stacks are trimmed in place: a stack of 80 stored here keeps 64.
		if(stack != null && stack.count > getMaxStackSize()) {
			stack.count = getMaxStackSize();
		}

		onLoad();
	}

	@Override
	public ItemStack removeItemNoUpdate(int index) {
		if(items[index] != null) {
			ItemStack removed = items[index];
			items[index] = null;
			return removed;
		} else {
			return null;
		}
	}
}
