/*
 * Shows a slot of another menu inside the creative container. Every stack, limit, validity and
 * texture call is forwarded to the wrapped slot, so changes land in the real inventory. The
 * wrapper keeps its own index and a screen position, which its creator sets.
 */
package unnamed;

class CreativeSlotWrapper extends Slot
{
  final Slot wrapped;

  @Override
  public boolean hasStack()
  {
    return wrapped.hasStack();
  }

  @Override
  public ItemStack getStack()
  {
    return wrapped.getStack();
  }

  @Override
  public ItemStack decrStackSize(int amount)
  {
    return wrapped.decrStackSize(amount);
  }

  @Override
  public void onSlotChanged()
  {
    wrapped.onSlotChanged();
  }

  @Override
  public boolean matchesSlot(Container inventory, int slot)
  {
    return wrapped.matchesSlot(inventory, slot);
  }

  @Override
  public void onTake(PlayerEntity player, ItemStack stack)
  {
    wrapped.onTake(player, stack);
  }

  @Override
  public int getSlotStackLimit()
  {
    return wrapped.getSlotStackLimit();
  }

  @Override
  public void putStack(ItemStack stack)
  {
    wrapped.putStack(stack);
  }

  @Override
  public int getItemStackLimit(ItemStack stack)
  {
    return wrapped.getItemStackLimit(stack);
  }

  @Override
  public boolean isItemValid(ItemStack stack)
  {
    return wrapped.isItemValid(stack);
  }

  @Override
  public String getSlotTexture()
  {
    return wrapped.getSlotTexture();
  }

  public CreativeSlotWrapper(Slot slot, int index)
  {
    // The superclass gets the wrapped slot's inventory with the new index at position (0, 0). The
    // wrapped slot keeps its own slotNumber, which the creative screen uses when it forwards
    // clicks.
    super(slot.inventory, index, 0, 0);
    wrapped = slot;
  }
}
