/*
 * Crash-report detail Callable that, on each call, formats the block's id, unlocalized name and
 * class name into text, and falls back to a shorter text holding only the id if that throws.
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockEntityDetailCallable implements Callable {

   final Block2 entry;
   final World owner;
   public String describe() {
      try {
         return String.format(DetailStrings.strings[0x53b7 & ~0x5841], new Object[]{Integer.valueOf(Block2.getId(this.entry)), this.entry.getUnlocalizedName(), this.entry.getClass().getCanonicalName()});
      } catch (Throwable throwable) {
         return DetailStrings.strings[~0x3c48 & 0x3f7] + Block2.getId(this.entry);
      }
   }

   BlockEntityDetailCallable(World owner, Block2 entry) {
      this.owner = owner;
      this.entry = entry;
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
