package unnamed;

/**
 * The inventory screen of a horse: its saddle and armour slots, the chest slots of a horse that
 * carries a chest, and the player's own inventory below.
 */
public class Holder extends AbstractContainerMenu {
    private final Container horseInventory;
    private final HorseEntity horse;

    public Holder(Container playerInventory, Container horseInventory, HorseEntity horse, PlayerEntity player) {
        this.horseInventory = horseInventory;
        this.horse = horse;
        this.addSlot(new Slot(horseInventory, 0, 8, 18) {
            /** One saddle only. */
            @Override
            public boolean accepts(ItemStack stack) {
                return stack.getItemFunction() == ItemRegistry.saddle && !this.hasStack();
            }
        });
        this.addSlot(new VillagerSlot(this, horseInventory, 1, 8, 36, horse));
        if (horse.hasTradeItem()) {
            for (int row = 0; row < 3; ++row) {
                for (int column = 0; column < 5; ++column) {
                    this.addSlot(new Slot(horseInventory, 2 + column + row * 5, 80 + column * 18, 18 + row * 18));
                }
            }
        }
        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                this.addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
    }

    @Override
    public boolean canInteractWith(PlayerEntity player) {
        return this.horseInventory.stillValid(player) && this.horse.isEntityAlive() && this.horse.getDistanceToEntity(player) < 8.0F;
    }

    /**
     * Shift-click: horse slots go to the player; player items go to the armour slot or the saddle
     * slot where it takes them and is empty, else to the chest slots.
     */
    @Override
    public ItemStack transferStackInSlot(PlayerEntity player, int index) {
        ItemStack copy = null;
        Slot slot = this.slots.get(index);
        int horseSlots = this.slots.size() - 36;
        if (slot != null && slot.hasStack()) {
            ItemStack stack = slot.getStack();
            copy = stack.copy();
            if (index < horseSlots) {
                if (!this.mergeItemStack(stack, horseSlots, this.slots.size(), true)) {
                    return null;
                }
            } else if (this.slots.get(1).isItemValid(stack) && !this.slots.get(1).hasStack()) {
                if (!this.mergeItemStack(stack, 1, 2, false)) {
                    return null;
                }
            } else if (this.slots.get(0).isItemValid(stack)) {
                if (!this.mergeItemStack(stack, 0, 1, false)) {
                    return null;
                }
            } else if (!this.mergeItemStack(stack, 2, horseSlots, false)) {
                return null;
            }
            if (stack.count == 0) {
                slot.putStack(null);
            } else {
                slot.markDirty();
            }
        }
        return copy;
    }
}
