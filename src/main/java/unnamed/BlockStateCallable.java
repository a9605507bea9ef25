/*
 * Supplies one crash-report detail for a block: call() returns describe(), which formats the
 * stored id, the block's unlocalized name and its class name, and falls back to a fixed string
 * plus the id if any of that throws.
 */
package unnamed;

import java.util.concurrent.Callable;

final class BlockStateCallable implements Callable {
   final Block2 blockState;
   final int stateId;

   @Override
   public Object call() {
      return this.describe();
   }

   BlockStateCallable(int stateId, Block2 blockState) {
      this.stateId = stateId;
      this.blockState = blockState;
   }

   public String describe() {
      try {
         return String.format(ErrorStrings.strings[950], this.stateId, blockState.getUnlocalizedName(), blockState.getClass().getCanonicalName());
      } catch (Throwable e) {
         return ErrorStrings.strings[951] + this.stateId;
      }
   }
}
