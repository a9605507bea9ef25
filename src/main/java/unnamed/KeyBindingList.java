/*
 * Builds the rows of the key binding list once, at construction. It sorts a copy of every binding,
 * inserts a KeyCategoryEntry whenever a binding's translation key differs from the previous
 * binding's, and follows it with a KeyBindingEntry for that binding. It also records
 * maxKeyNameWidth, which the binding rows read when placing their labels.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class KeyBindingList extends AbstractEntryList {
   final Minecraft mc;
   final KeyBindingsScreen screen;
   int maxKeyNameWidth = 0;
   private final ListEntry[] entries;

   public KeyBindingList(KeyBindingsScreen optionsScreen3, Minecraft mc) {
      super(mc, optionsScreen3.width, optionsScreen3.height, 63, optionsScreen3.height - 32, 20);
      this.screen = optionsScreen3;
      this.mc = mc;
      // Sorting a clone leaves the order of the game settings array untouched.
      KeyBinding[] keys = ArrayUtils.clone(mc.gameSettings.allKeyBindings);
      // one slot per binding plus one header per category
      this.entries = new ListEntry[keys.length + KeyBinding.getNames().size()];
      Arrays.sort(keys);
      int index = 0;
      String lastCategory = null;

      for (KeyBinding key : keys) {
         String category = key.getTranslationKey();
         // A header is emitted only when neighbouring keys change, so grouping relies on the sort
         // placing equal translation keys next to each other.
         if (!category.equals(lastCategory)) {
            lastCategory = category;
            this.entries[index++] = new KeyCategoryEntry(this, category);
         }

         int nameWidth = mc.fontRenderer.getStringWidth(I18n.translate(key.getCategory()));
         if (nameWidth > this.maxKeyNameWidth) {
            this.maxKeyNameWidth = nameWidth;
         }

         this.entries[index++] = new KeyBindingEntry(this, key);
      }
   }

   @Override
   public ListEntry getEntry(int index) {
      return this.entries[index];
   }

   @Override
   public int getListContentWidth() {
      // Rows are 32 pixels wider than in the base list, and the scrollbar is moved 15 pixels
      // right.
      return super.getListContentWidth() + 32;
   }

   @Override
   protected int getScrollbarX() {
      return super.getScrollbarX() + 15;
   }

   @Override
   protected int getSlotCount() {
      return this.entries.length;
   }
}
