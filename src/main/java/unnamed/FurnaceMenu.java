package unnamed;

/** The furnace: ingredient, fuel and result above the player's inventory. */
public class FurnaceMenu extends AbstractContainerMenu {
	private final Container furnace;

	public FurnaceMenu(PlayerInventory inventory, Container furnace) {
		this.furnace = this.dataSource = furnace;
		this.addSlot(new Slot(furnace, 0, 56, 17));
		this.addSlot(new FuelSlot(furnace, 1, 56, 53));
		this.addSlot(new Slot(furnace, 2, 116, 35) {
			@Override
			public boolean accepts(ItemStack stack) {
				return false;
			}

			@Override
			public void onTake(PlayerEntity player, ItemStack stack) {
				if (stack.getItemFunction() == Items.iconCol1Row4) player.addStat(Achievements.achievementCol1Row4);
				if (stack.getItemFunction() == Items.iconCol2Row6) player.addStat(Achievements.achievementCol2Row6);
				super.onTake(player, stack);
			}
		});
		this.addInventorySlots(inventory, 84);
	}

	@Override
	public boolean stillValid(PlayerEntity player) {
		return this.furnace.stillValid(player);
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		Slot slot = this.slots.get(index);
		if (slot == null || !slot.hasStack()) {
			return null;
		}
		ItemStack stack = slot.getStack();
		ItemStack result = stack.copy();
		if (index < 3) {
			if (!this.moveItemStackTo(stack, 3, 39, index == 2)) {
				return null;
			}
			slot.onQuickCraft(stack, result);
		} else if (ConversionRegistry.getInstance().findOutput(stack) != null) {
			if (!this.moveItemStackTo(stack, 0, 1, false)) {
				return null;
			}
		} else if (FurnaceBlockEntity.isFuel(stack)) {
			if (!this.moveItemStackTo(stack, 1, 2, false)) {
				return null;
			}
		} else if (!this.moveItemStackTo(stack, index < 30 ? 30 : 3, index < 30 ? 39 : 30, false)) {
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
