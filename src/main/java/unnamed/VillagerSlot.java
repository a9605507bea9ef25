/*
 * A slot that is active only while its HorseEntity reports isNovice. It accepts a stack only then,
 * and only if the stack passes the base check and HorseEntity.isTradeableCurrency for its item.
 */
package unnamed;

class VillagerSlot extends Slot {
    final Holder owner;
    final HorseEntity item;

    @Override
    public boolean accepts(ItemStack stack) {
        return super.accepts(stack) && this.item.isNovice() && HorseEntity.isTradeableCurrency(stack.getItemFunction());
    }

    VillagerSlot(Holder owner, Container inventory, int index, int x, int y, HorseEntity item) {
        super(inventory, index, x, y);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean isActive() {
        return this.item.isNovice();
    }
}
