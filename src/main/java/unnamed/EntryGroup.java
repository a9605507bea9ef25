/*
 * Holds one numbered group of tab entries for a provider.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.List;

public class EntryGroup {
   private final TabProvider owner;
   private final List<TabEntry> entries;
   private final int index;

   public TabEntry getEntry(int entryIndex) {
      // An index outside the list, or a null slot, yields TabManager.emptyTab: with three entries,
      // both index 3 and index -1 give it.
      return entryIndex >= 0 && entryIndex < this.entries.size()?Objects.firstNonNull(this.entries.get(entryIndex), TabManager.emptyTab):TabManager.emptyTab;
   }

   public EntryGroup(TabProvider owner, List<TabEntry> entries, int index) {
      this.owner = owner;
      this.entries = entries;
      this.index = index;
   }

   public int getIndex() {
      return this.index;
   }
}
