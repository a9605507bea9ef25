/*
 * Lays out the player's own inventory menu. Menu slot 0 is the crafting result, 1–4 the 2x2
 * crafting grid, 5–8 armor, 9–35 the main inventory and 36–44 the hotbar, and transferStackInSlot
 * routes moves by those ranges. The result is kept in step with the grid: every reported slot
 * change recomputes it through RecipeRegistry, and merges into it are refused. Closing the menu
 * drops the grid contents to the player and empties the result.
 */
package unnamed;

public class PlayerInventoryContainer extends AbstractContainerMenu {
    public Container resultInventory = new SingleItemContainer();
    public GridContainer craftingGrid;
    private final PlayerEntity player;
    public boolean lockSlots;

    @Override
    public boolean canMergeSlot(ItemStack stack, Slot slot) {
        // Slots backed by the result inventory are rejected before the base check runs.
        return slot.inventory != this.resultInventory && super.canMergeSlot(stack, slot);
    }

    public PlayerInventoryContainer(PlayerInventory playerInventory, boolean lockSlots, PlayerEntity player) {
        this.craftingGrid = new GridContainer(this, 2, 2);
        this.lockSlots = lockSlots;
        this.player = player;
        // Added first, so the result slot is menu index 0.
        this.addSlot(new CraftingResultSlot(playerInventory.owner, this.craftingGrid, this.resultInventory, 0, 144, 36));

        int i;
        int j;
        for (i = 0; i < 2; ++i) {
            for (j = 0; j < 2; ++j) {
                this.addSlot(new Slot(this.craftingGrid, j + i * 2, 88 + j * 18, 26 + i * 18));
            }
        }

        for (i = 0; i < 4; ++i) {
            // Armor slots take inventory indices from the end. For example, i = 0 uses index
            // size-1 with armorIndex 0 at y 8, and i = 3 uses index size-4 with armorIndex 3 at y
            // 62.
            this.addSlot(new ArmorSlot(this, playerInventory, playerInventory.getContainerSize() - 1 - i, 8, 8 + i * 18, i));
        }

        for (i = 0; i < 3; ++i) {
            for (j = 0; j < 9; ++j) {
                // The (i + 1) * 9 offset skips hotbar indices 0–8, so row 0 starts at 9 and row 2
                // ends at 35.
                this.addSlot(new Slot(playerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i) {
            this.addSlot(new Slot(playerInventory, i, 8 + i * 18, 142));
        }

        // Fills the result once from the current grid, so it is set before any slot change is
        // reported.
        this.onSlotChanged(this.craftingGrid);
    }

    @Override
    public void onSlotChanged(Container container) {
        // Every change, whichever container reports it, recomputes the single result from the
        // whole grid and the player's world. The base class is not called.
        this.resultInventory.setItem(0, RecipeRegistry.getInstance().getResult(this.craftingGrid, this.player.world));
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        // Always true, whoever the player is.
        return true;
    }

    @Override
    public void onContainerClosed(PlayerEntity player) {
        super.onContainerClosed(player);

        // Drops all four grid items, then clears the result so no crafted item stays behind.
        for (int i = 0; i < 4; ++i) {
            ItemStack stack = this.craftingGrid.removeItemNoUpdate(i);
            if (stack != null) {
                player.dropItemSimple(stack, false);
            }
        }

        this.resultInventory.setItem(0, null);
    }

    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();
            if (index == 0) {
                if (!this.mergeItemStack(stack, 9, 45, true)) {
                    return null;
                }

                slot.onCrafting(stack, copy);
            } else if (index >= 1 && index < 5) {
                if (!this.mergeItemStack(stack, 9, 45, false)) {
                    return null;
                }
            } else if (index >= 5 && index < 9) {
                if (!this.mergeItemStack(stack, 9, 45, false)) {
                    return null;
                }
            } else if (copy.getItemFunction() instanceof ItemArmor && !this.slots.get(5 + ((ItemArmor) copy.getItemFunction()).meta).hasStack()) {
                int armorSlot = 5 + ((ItemArmor) copy.getItemFunction()).meta;
                if (!this.mergeItemStack(stack, armorSlot, armorSlot + 1, false)) {
                    return null;
                }
            } else if (index >= 9 && index < 36) {
                if (!this.mergeItemStack(stack, 36, 45, false)) {
                    return null;
                }
            } else if (index >= 36 && index < 45) {
                if (!this.mergeItemStack(stack, 9, 36, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 9, 45, false)) {
                return null;
            }

            if (stack.count == 0) {
                slot.putStack(null);
            } else {
                slot.markDirty();
            }

            // If nothing moved, the counts match and null is returned instead of the copy.
            if (stack.count == copy.count) {
                return null;
            }

            slot.onTake(player, stack);
        }

        return copy;
    }
}
