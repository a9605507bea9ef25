package unnamed;

/**
 * Armour slot whose armorIndex runs 0..3 and selects both the tooltip and the accepted items.
 */
class ArmorSlot extends Slot {
    final int armorIndex;
    final PlayerInventoryContainer parent;

    ArmorSlot(PlayerInventoryContainer parent, Container inventory, int index, int x, int y, int armorIndex) {
        super(inventory, index, x, y);
        this.parent = parent;
        this.armorIndex = armorIndex;
    }

    @Override
    public String getSlotTooltip() {
        // displayNames needs an entry for every armorIndex in use, at least four for the player
        // container.
        return ItemArmor.displayNames[this.armorIndex];
    }

    @Override
    public boolean accepts(ItemStack stack) {
        // Null is rejected. An ItemArmor must match armorIndex; anything else is accepted only if
        // it is the headwear block or item, and only in slot 0.
        return stack != null && (stack.getItemFunction() instanceof ItemArmor ? ((ItemArmor) stack.getItemFunction()).meta == this.armorIndex : (stack.getItemFunction() == Block.getByKey(CoreRegistry.headwearBlock) || stack.getItemFunction() == ItemRegistry.headwearItem) && this.armorIndex == 0);
    }

    @Override
    public int getItemLimit() {
        return 1;
    }
}
