/*
 * Adapts the slot list to per-row ListEntry objects that subclasses supply through getEntry.
 * Drawing, presses, releases and out-of-bounds slot drawing are each forwarded to the entry for
 * that row. A press that an entry accepts hides the list with setVisible(false), and
 * mouseReleasedAll later passes the release to every entry and shows the list again, so the two
 * calls are meant to come as a pair. Selection highlighting and the base slot-click handler are
 * turned off.
 */
package unnamed;

public abstract class AbstractEntryList extends SlotList {
   @Override
   protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
      // The last argument is true only for the row whose slot index matches the slot under the
      // mouse, so just the hovered row gets it.
      this.getEntry(index)
         .drawEntry(
            index, x, y, this.getListContentWidth(), slotHeight, mouseX, mouseY, this.getSlotAtPosition(mouseX, mouseY) == index
         );
   }

   @Override
   protected boolean isSlotSelected(int slot) {
      return false;
   }

   @Override
   protected void updateSlots() {
   }

   public abstract ListEntry getEntry(int index);

   public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
      if (!this.isHovering(mouseY)) {
         return false;
      } else {
         int slotIndex = this.getSlotAtPosition(mouseX, mouseY);
         if (slotIndex >= 0) {
            // startX and startY give the row's top-left corner, and the entry receives the mouse
            // position relative to it. For example, with topEdge 63, scroll 0, slotHeight 20,
            // headerPadding 0 and slot 2, startY = 63 + 4 + 40 = 107.
            int startX = this.leftEdge
                         + this.listWidth / 2 - this.getListContentWidth() / 2
                         + 2;
            int startY = this.topEdge + 4 - this.getScrollAmountInt()
                         + slotIndex * this.slotHeight
                         + this.headerPadding;
            if (this.getEntry(slotIndex)
                .mousePressed(slotIndex, mouseX, mouseY, mouseButton, mouseX - startX, mouseY - startY)) {
               this.setVisible(false);
               return true;
            }
         }

         return false;
      }
   }

   public boolean mouseReleasedAll(int mouseX, int mouseY, int mouseButton) {
      // Every entry is told of the release, not only the one that was pressed, and the row offsets
      // are computed the same way as in mouseClicked.
      for(int i = 0; i < this.getSlotCount(); i++) {
         int startX = this.leftEdge
                      + this.listWidth / 2
                      - this.getListContentWidth() / 2
                      + 2;
         int startY = this.topEdge - this.getScrollAmountInt() + i * this.slotHeight + this.headerPadding + 4;
         this.getEntry(i).mouseReleased(i, mouseX, mouseY, mouseButton, mouseX - startX, mouseY - startY);
      }

      this.setVisible(true);
      return false;
   }

   @Override
   protected void slotClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
   }

   @Override
   protected void drawOutOfBoundsSlot(int slot, int x, int y) {
      this.getEntry(slot).mouseDragged(slot, x, y);
   }

   public AbstractEntryList(Minecraft mc, int width, int height, int top, int bottom, int slotHeight) {
      super(mc, width, height, top, bottom, slotHeight);
   }
}
