/*
 * A header row in the key binding list that shows a translated category name. It is centred across
 * the current screen and sits at the bottom of its slot. It ignores every mouse event and reports
 * presses as unhandled.
 */
package unnamed;

public class KeyCategoryEntry implements ListEntry {
   final KeyBindingList parent;
   private final String label;
   private final int labelWidth;

   @Override
   public boolean mousePressed(int index, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
      return false;
   }

   @Override
   public void drawEntry(int index, int x, int y, int listWidth, int slotHeight, int mouseX, int mouseY, boolean hovered) {
      // x centres on the current screen's width rather than the list's, using the width measured
      // in the constructor. y leaves the text's bottom one pixel above the slot's bottom edge.
      this.parent.mc.fontRenderer.drawString(this.label,
                                   this.parent.mc.currentScreen.width / 2 - this.labelWidth / 2,
                                   y + slotHeight - this.parent.mc.fontRenderer.FONT_HEIGHT - 1,
                                   16777215);
   }

   @Override
   public void mouseReleased(int index, int mouseX, int mouseY, int mouseButton, int relativeX, int relativeY) {
   }

   @Override
   public void mouseDragged(int index, int mouseX, int mouseY) {
   }

   public KeyCategoryEntry(KeyBindingList arg, String category) {
      this.parent = arg;
      this.label = I18n.translate(category);
      this.labelWidth = arg.mc.fontRenderer.getStringWidth(this.label);
   }
}
