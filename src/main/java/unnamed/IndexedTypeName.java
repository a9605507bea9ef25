/*
 * Supplies, on demand, the TYPE_NAMES entry for a fixed type index, used as a crash report detail
 * naming the expected type.
 */
package unnamed;

import java.util.concurrent.Callable;

class IndexedTypeName implements Callable {
   final CompoundTag owner;
   final int index;

   public String getTypeName() {
      return Tag.TYPE_NAMES[this.index];
   }

   @Override
   public Object call() {
      return this.getTypeName();
   }

   IndexedTypeName(CompoundTag owner, int index) {
      this.owner = owner;
      this.index = index;
   }
}
