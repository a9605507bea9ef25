/*
 * Callbacks a row object gives AbstractEntryList. A press that returns true is accepted, and the
 * release, drag and draw calls carry the slot index and the mouse position.
 */
package unnamed;

public interface ListEntry {
   boolean mousePressed(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY);

   void mouseReleased(int slot, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY);

   void mouseDragged(int slot, int mouseX, int mouseY);

   void drawEntry(int slot, int x, int y, int slotWidth, int slotHeight, int mouseX, int mouseY, boolean hovering);
}
