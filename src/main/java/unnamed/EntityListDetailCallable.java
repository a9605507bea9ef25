package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail giving the player count, then the list's own string form.
 */
class EntityListDetailCallable implements Callable {

   final World owner;

   @Override
   public Object call() {
      return this.describe();
   }

   EntityListDetailCallable(World owner) {
      this.owner = owner;
   }

   public String describe() {
      return this.owner.playerEntities.size() + StringTable.strings[2042 & ~15373] + this.owner.playerEntities;
   }
}
