/*
 * Scrollable list of theme names from Formatter.listThemes, shown inside SettingsScreen.
 * refreshValues reloads the names and selects the one equal to Formatter.selectedTheme. Clicking
 * an entry selects that theme in Formatter, reloads resources and refreshes the owner's button
 * states.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class ThemeList extends SlotList {
   final SettingsScreen owner;
   private List values;
   private int selectedIndex;
   private long lastClickTime2 = 0L;

   @Override
   protected int getScrollbarX() {
      return this.listWidth - 6;
   }

   @Override
   protected int getSlotCount() {
      return this.values.size();
   }

   @Override
   protected void updateSlots() {
   }

   @Override
   public int getListContentWidth() {
      return this.listWidth - 20;
   }

   public ThemeList(SettingsScreen owner, int width, int height, int top, int bottom, int slotHeight) {
      super(owner.getMinecraft(), width, height, top, bottom, slotHeight);
      this.owner = owner;
      this.refreshValues();
      this.scrollAmount = 0.0F;
      // For example, index 10 with slot height 16 is at offset 160. With top 30 and bottom 190 the
      // half height is 80, so the list scrolls by 80.
      int selectedOffset = this.selectedIndex * slotHeight;
      int halfHeight = (bottom - top) / 2;
      // scroll so the selected entry is not below the middle of the list
      if(selectedOffset > halfHeight) {
         this.scrollBy(selectedOffset - halfHeight);
      }

   }

   @Override
   protected boolean isSlotSelected(int index) {
      return index == this.selectedIndex;
   }

   @Override
   protected int getContentHeight() {
      // Counts 18 pixels per entry, whatever slotHeight the constructor received.
      return this.getSlotCount() * 18;
   }

   @Override
   protected void slotClicked(int index, boolean doubleClick, int mouseX, int mouseY) {
      // A repeat click on the selected entry is ignored unless lastClickTime has changed since the
      // last handled click.
      if(index != this.selectedIndex || this.lastClickTime != this.lastClickTime2) {
         this.selectedIndex = index;
         this.lastClickTime2 = this.lastClickTime;
         Formatter.selectTheme((String)this.values.get(index), this.owner);
         Formatter.reloadResources();
         this.owner.updateButtonStates();
      }

   }

   @Override
   protected void drawSlot(int index, int x, int y, int slotHeight, int mouseX, int mouseY) {
      String name = (String)this.values.get(index);
      // Two theme names are replaced by translated labels, and all others are shown as they are.
      if(name.equals(Formatter.defaultThemeName)) {
         name = LanguageLoader.translate(StringTable2.strings[0x22f & 0xa8f]);
      } else if(name.equals(Formatter.otherThemeName)) {
         name = LanguageLoader.translate(StringTable2.strings[~0x7dae & 0x298]);
      }

      this.owner.drawLabel(name, this.listWidth / 2, y + 1, 16777215);
   }

   public void refreshValues() {
      this.values = Formatter.listThemes();
      // With no match, including an empty list, the selection falls back to index 0.
      this.selectedIndex = 0;

      for(int i = 0; i < this.values.size(); ++i) {
         if(this.values.get(i).equals(Formatter.selectedTheme)) {
            this.selectedIndex = i;
            break;
         }
      }

   }
}
