/*
 * Supplies, on demand, the type name of whatever tag is stored under one key of a compound, for
 * use as a crash report detail.
 */
package unnamed;

import java.util.concurrent.Callable;

class EntryTypeName implements Callable {
   final CompoundTag owner;
   final String key;

   public String getTypeName() {
      return Tag.TYPE_NAMES[((Tag)this.owner.entries.get(this.key)).getId()];
   }

   @Override
   public Object call() {
      return this.getTypeName();
   }

   EntryTypeName(CompoundTag owner, String key) {
      this.owner = owner;
      this.key = key;
   }
}
