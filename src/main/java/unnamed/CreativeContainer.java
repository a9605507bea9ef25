/*
 * Lays out the creative item grid: 45 slots over the static creativeItems container in 5 rows of
 * 9, plus the first nine player inventory slots in one row below. setScrollOffset pages
 * filteredItems into the grid row by row, so callers refill filteredItems and then call
 * setScrollOffset. Slot clicks are ignored, and quick-move on the bottom row empties the slot
 * instead of moving its stack.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

class CreativeContainer extends AbstractContainerMenu
{
  public List<ItemStack> filteredItems = Lists.newArrayList();

  public CreativeContainer(PlayerEntity pEntity)
  {
    PlayerInventory inventory = pEntity.inventory;
    int row;
    int column;

    for (row = 0; row < 5; ++row)
    {
      for (column = 0; column < 9; ++column)
      {
        // Index row * 9 + column covers 0 to 44, one entry per creativeItems cell, with cells 18
        // pixels apart.
        addSlot(new Slot(CreativeInventoryGui.creativeItems, row * 9 + column, 9 + column * 18, 18 + row * 18));
      }
    }

    for (row = 0; row < 9; ++row)
    {
      addSlot(new Slot(inventory, row, 9 + row * 18, 112));
    }

    // filteredItems is still empty here, so all 45 grid cells are set to null.
    setScrollOffset(0.0F);
  }

  @Override
  public ItemStack quickMoveStack(PlayerEntity pEntity, int pParam)
  {
    // Only the last nine slots, the player row added last, are affected; their stack is cleared
    // and null is returned in every case.
    if (pParam >= slots.size() - 9 && pParam < slots.size())
    {
      Slot slot = slots.get(pParam);

      if (slot != null && slot.hasStack())
      {
        slot.putStack((ItemStack)null);
      }
    }

    return null;
  }

  public void setScrollOffset(float offset)
  {
    // first visible row of the filtered items
    int firstRow = (int)((double)(offset * (float)((filteredItems.size() + 9 - 1) / 9 - 5)) + 0.5D);

    if (firstRow < 0)
    {
      firstRow = 0;
    }

    for (int row = 0; row < 5; ++row)
    {
      for (int column = 0; column < 9; ++column)
      {
        int index = column + (row + firstRow) * 9;

        if (index >= 0 && index < filteredItems.size())
        {
          CreativeInventoryGui.creativeItems.setItem(column + row * 9, filteredItems.get(index));
        }
        else
        {
          CreativeInventoryGui.creativeItems.setItem(column + row * 9, null);
        }
      }
    }
  }

  @Override
  public boolean stillValid(PlayerEntity pEntity)
  {
    return true;
  }

  public boolean hasScrollbar()
  {
    return filteredItems.size() > 45;
  }

  @Override
  public boolean canTakeItemForPickAll(ItemStack pStack, Slot pSlot)
  {
    // The grid's lowest row sits at y 90 (18 + 4 * 18), so only the player row at y 112 qualifies.
    return pSlot.yPos > 90;
  }

  @Override
  protected void onSlotClick(int pSlot, int pButton, boolean pClick, PlayerEntity pPlayer)
  {
  }

  @Override
  public boolean canDragTo(Slot pSlot)
  {
    // Slots of a PlayerInventory qualify, and so do slots below y 90 that are no further right
    // than x 162.
    return pSlot.inventory instanceof PlayerInventory || pSlot.yPos > 90 && pSlot.xPos <= 162;
  }
}
