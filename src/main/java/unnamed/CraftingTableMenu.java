/*
 * Crafting-table menu built on a 3x3 GridContainer whose setItem and removeItem call slotsChanged.
 * slotsChanged asks RecipeRegistry for the result and puts it in resultSlots. Slot 0 is the
 * CraftingResultSlot, 1 to 9 the grid, 10 to 36 the main inventory and 37 to 45 the hotbar.
 * Closing the menu on the server returns the grid items to the player.
 */
package unnamed;

public class CraftingTableMenu extends AbstractContainerMenu {
	private final BlockPos pos;
	private final World level;
	public GridContainer craftSlots = new GridContainer(this, 3, 3);
	public Container resultSlots = new SingleItemContainer();

	@Override
	public boolean stillValid(PlayerEntity player) {
		// The block at pos must still be a crafting table and the player within 8 blocks of its
		// centre.
		return level.getBlockState(pos).getBlock() == CoreRegistry.CRAFTING_TABLE && player.distanceSquaredTo(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
		// Keeps collect-all clicks from pulling items out of the result slot.
		return slot.container != resultSlots && super.canTakeItemForPickAll(stack, slot);
	}
	
	@Override
	public void slotsChanged(Container container) {
		// The result is recomputed from the whole grid on any change; the container argument is
		// not checked.
		resultSlots.setItem(0, RecipeRegistry.getInstance().getResult(craftSlots, level));
	}

	@Override
	public ItemStack quickMoveStack(PlayerEntity player, int index) {
		ItemStack result = null;
		Slot slot = slots.get(index);
		if(slot != null && slot.hasItem()) {
			ItemStack stack = slot.getItem();
			if(index == 0) {
				// Made here what a click makes it on taking (a zoomed map becomes the new map), before it is copied to the inventory.
				stack.getItemFunction().onScheduledTick(stack, level, player);
			}
			result = stack.copy();
			if(index == 0) {
				// Crafted output goes anywhere in the inventory, and onQuickCraft is told how much
				// moved.
				if(!moveItemStackTo(stack, 10, 46, true)) {
					return null;
				}

				slot.onQuickCraft(stack, result);
			} else if(index >= 10 && index < 37) {
				if(!moveItemStackTo(stack, 37, 46, false)) {
					return null;
				}
			} else if(index >= 37 && index < 46) {
				if(!moveItemStackTo(stack, 10, 37, false)) {
					return null;
				}
			} else if(!moveItemStackTo(stack, 10, 46, false)) {
				return null;
			}

			if(stack.count == 0) {
				slot.set(null);
			} else {
				slot.setChanged();
			}

			// Nothing moved, so null is returned and onTake is skipped.
			if(stack.count == result.count) {
				return null;
			}

			slot.onTake(player, stack);
		}

		return result;
	}

	@Override
	public void removed(PlayerEntity player) {
		super.removed(player);
		if(!level.isClientSide) {
			// removeItemNoUpdate empties the grid without calling slotsChanged for each slot.
			for(int i = 0; i < 9; ++i) {
				ItemStack stack = craftSlots.removeItemNoUpdate(i);
				if(stack != null) {
					player.dropItemSimple(stack, false);
				}
			}

		}
	}

	public CraftingTableMenu(PlayerInventory inventory, World level, BlockPos pos) {
		super();
		this.level = level;
		this.pos = pos;
		addSlot(new CraftingResultSlot(inventory.owner, craftSlots, resultSlots, 0, 124, 35));

		int row;
		int column;
		for(row = 0; row < 3; ++row) {
			for(column = 0; column < 3; ++column) {
				addSlot(new Slot(craftSlots, column + row * 3, 30 + column * 18, 17 + row * 18));
			}
		}

		for(row = 0; row < 3; ++row) {
			for(column = 0; column < 9; ++column) {
				addSlot(new Slot(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
			}
		}

		for(row = 0; row < 9; ++row) {
			addSlot(new Slot(inventory, row, 8 + row * 18, 142));
		}

		// Sets the first result; after this, grid changes keep it current.
		slotsChanged(craftSlots);
	}
}
