package unnamed;

/** The brewing stand: three bottles and the ingredient above the player's inventory. */
public class BrewingStandMenu extends AbstractContainerMenu {
	private final Container stand;

	public BrewingStandMenu(PlayerInventory inventory, Container stand) {
		this.stand = this.dataSource = stand;
		this.addSlot(new BottleSlot(stand, 0, 56, 46));
		this.addSlot(new BottleSlot(stand, 1, 79, 53));
		this.addSlot(new BottleSlot(stand, 2, 102, 46));
		this.addSlot(new Slot(stand, 3, 79, 17) {
			@Override
			public boolean accepts(ItemStack stack) {
				return stack != null && stack.getItemFunction().hasLabel(stack);
			}
		});
		this.addInventorySlots(inventory, 84);
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.stand.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		Slot slot = this.slots.get(index);
		if (slot == null || !slot.hasStack()) {
			return null;
		}
		ItemStack stack = slot.getStack();
		ItemStack result = stack.copy();
		if (index >= 4) {
			if (this.slots.get(3).isItemValid(stack)) {
				if (!this.moveItemStackTo(stack, 3, 4, false)) {
					return null;
				}
			} else if (BottleSlot.holdsBottle(stack)) {
				if (!this.moveItemStackTo(stack, 0, 3, false)) {
					return null;
				}
			} else if (!this.moveItemStackTo(stack, index < 31 ? 31 : 4, index < 31 ? 40 : 31, false)) {
				return null;
			}
		} else {
			if (!this.moveItemStackTo(stack, 4, 40, true)) {
				return null;
			}
			slot.onQuickCraft(stack, result);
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

	/** A bottle slot: potions and water bottles, one at a time. */
	static class BottleSlot extends Slot {
		BottleSlot(Container inventory, int index, int x, int y) {
			super(inventory, index, x, y);
		}

		@Override
		public boolean accepts(ItemStack stack) {
			return holdsBottle(stack);
		}

		@Override
		public int getItemLimit() {
			return 1;
		}

		static boolean holdsBottle(ItemStack stack) {
			return stack != null && (stack.getItemFunction() == Items.potion || stack.getItemFunction() == Items.glassBottle);
		}
	}
}
