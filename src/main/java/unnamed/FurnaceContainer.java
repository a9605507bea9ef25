/*
 * Lays out a furnace menu over a FurnaceInventory built from the player's owner and the furnace
 * tile. Menu indices 0–2 are the furnace slots (2 being the result slot), 3–29 the 27
 * main-inventory slots and 30–38 the hotbar. transferStackInSlot depends on that index layout.
 * Slot changes refresh the furnace inventory first, and closing the menu on the non-remote side
 * drops what is left in the two input slots to the player.
 */
package unnamed;

public class FurnaceContainer extends AbstractContainerMenu {
    private final FurnaceInventory furnaceInventory;
    private final Navigable furnaceTile;
    private final World settings;

    public FurnaceContainer(PlayerInventory playerInventory, Navigable furnaceTile, World world) {
        this.furnaceTile = furnaceTile;
        this.settings = world;
        this.furnaceInventory = new FurnaceInventory(playerInventory.owner, this.furnaceTile);
        this.addSlot(new Slot(this.furnaceInventory, 0, 36, 53));
        this.addSlot(new Slot(this.furnaceInventory, 1, 62, 53));
        this.addSlot(new FurnaceResultSlot(playerInventory.owner, this.furnaceTile, this.furnaceInventory, 2, 120, 53));

        int i;
        int j;
        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                // Inventory index 9 + j + i * 9 skips hotbar indices 0–8. For example, row 1,
                // column 2 gives index 20, drawn at x 44, y 102.
                this.addSlot(new Slot(playerInventory, 9 + j + i * 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

    }

    @Override
    public void drawBackground(int x, int y) {
    }

    @Override
    public void onSlotChanged(Container container) {
        // The inventory is refreshed before the change is passed on, so the base class handles it
        // against the refreshed inventory.
        this.furnaceInventory.refresh();
        super.onSlotChanged(container);
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();
            // The result stack fills menu slots 3–38 from the end (reverse flag true). onCrafting
            // then gets the moved stack and its pre-move copy.
            if (index == 2) {
                if (!this.mergeItemStack(stack, 3, 39, true)) {
                    return null;
                }

                slot.onCrafting(stack, copy);
            } else if (index != 0 && index != 1) {
                // Main grid goes to the hotbar, and the hotbar goes to the main grid.
                if (index >= 3 && index < 30) {
                    if (!this.mergeItemStack(stack, 30, 39, false)) {
                        return null;
                    }
                } else if (index >= 30 && index < 39 && !this.mergeItemStack(stack, 3, 30, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 3, 39, false)) {
                return null;
            }

            // An emptied stack clears its slot. A partly moved stack only marks the slot dirty.
            if (stack.count == 0) {
                slot.putStack(null);
            } else {
                slot.markDirty();
            }

            // If no items moved, for example because the inventory is full, the counts match and
            // null is returned instead of the copy.
            if (stack.count == copy.count) {
                return null;
            }

            slot.onTake(player, stack);
        }

        return copy;
    }

    public void setProgress(int progress) {
        this.furnaceInventory.setProgress(progress);
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        // Only the player the furnace tile currently targets may use the menu.
        return this.furnaceTile.getTarget() == player;
    }

    public FurnaceInventory getFurnaceInventory() {
        return this.furnaceInventory;
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);
        this.furnaceTile.onTradeOpened(null);
        super.onContainerClosed(player);
        // Only input slots 0 and 1 are emptied and dropped, and only on the non-remote side.
        if (!this.settings.isRemote) {
            ItemStack stack = this.furnaceInventory.removeItemNoUpdate(0);
            if (stack != null) {
                player.dropItemSimple(stack, false);
            }

            stack = this.furnaceInventory.removeItemNoUpdate(1);
            if (stack != null) {
                player.dropItemSimple(stack, false);
            }
        }

    }

    @Override
    public void handleClick(ContainerListener listener) {
        super.handleClick(listener);
    }

    @Override
    public void update() {
        super.update();
    }
}
