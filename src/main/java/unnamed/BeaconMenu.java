package unnamed;

/** The beacon: one payment slot above the player's inventory; levels and effects follow the beacon. */
public class BeaconMenu extends AbstractContainerMenu {
	private final Container beacon;

	public BeaconMenu(PlayerInventory inventory, Container beacon) {
		this.beacon = this.dataSource = beacon;
		this.addSlot(new Slot(beacon, 0, 136, 110) {
			@Override
			public boolean accepts(ItemStack stack) {
				return stack != null && beacon.canPlaceItem(0, stack);
			}

			@Override
			public int getItemLimit() {
				return 1;
			}
		});
		for (int row = 0; row < 3; ++row) {
			for (int column = 0; column < 9; ++column) {
				this.addSlot(new Slot(inventory, column + row * 9 + 9, 36 + column * 18, 137 + row * 18));
			}
		}
		for (int column = 0; column < 9; ++column) {
			this.addSlot(new Slot(inventory, column, 36 + column * 18, 195));
		}
	}

	public Container getInventory() {
		return this.beacon;
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.beacon.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		Slot slot = this.slots.get(index);
		if (slot == null || !slot.hasStack()) {
			return null;
		}
		ItemStack stack = slot.getStack();
		ItemStack result = stack.copy();
		if (index == 0) {
			if (!this.moveItemStackTo(stack, 1, 37, true)) {
				return null;
			}
			slot.onQuickCraft(stack, result);
		} else if (!this.slots.get(0).hasStack() && this.slots.get(0).isItemValid(stack) && stack.count == 1) {
			if (!this.moveItemStackTo(stack, 0, 1, false)) {
				return null;
			}
		} else if (!this.moveItemStackTo(stack, index < 28 ? 28 : 1, index < 28 ? 37 : 28, false)) {
			return null;
		}
		if (stack.count == 0) {
			slot.putStack(null);
		} else {
			slot.onSlotChanged();
		}
		if (stack.count == result.count) {
			return null;
		}
		slot.onTake(player, stack);
		return result;
	}
}
