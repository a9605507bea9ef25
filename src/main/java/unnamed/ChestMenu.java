package unnamed;

/** A chest (or any container of whole rows of nine) above the player's inventory. */
public class ChestMenu extends AbstractContainerMenu {
	private final Container chest;
	private final int rows;

	public ChestMenu(Container inventory, Container chest, PlayerEntity player) {
		this.chest = chest;
		this.rows = chest.getContainerSize() / 9;
		chest.startOpen(player);
		for (int row = 0; row < this.rows; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot(chest, column + row * 9, 8 + column * 18, 18 + row * 18));
			}
		}
		this.addInventorySlots(inventory, 103 + (this.rows - 4) * 18);
	}

	public Container getContainer() {
		return this.chest;
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.chest.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		return moveBetween(this, player, index, this.rows * 9);
	}

	@Override
	public void removed(PlayerEntity player) {
		super.removed(player);
		this.chest.stopOpen(player);
	}

	/** Shift-click for a menu of one container over the player's inventory: across to the other side. */
	static ItemStack moveBetween(AbstractContainerMenu menu, PlayerEntity player, int index, int size) {
		Slot slot = menu.slots.get(index);
		if (slot == null || !slot.hasStack()) {
			return null;
		}
		ItemStack stack = slot.getStack();
		ItemStack result = stack.copy();
		if (index < size ? !menu.moveItemStackTo(stack, size, menu.slots.size(), true) : !menu.moveItemStackTo(stack, 0, size, false)) {
			return null;
		}
		if (stack.count == 0) {
			slot.putStack(null);
		} else {
			slot.onSlotChanged();
		}
		return result;
	}
}
