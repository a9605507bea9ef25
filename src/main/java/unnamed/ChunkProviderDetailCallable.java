/*
 * Crash-report detail Callable that returns the owning world's chunk-provider debug text each time
 * it is called.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkProviderDetailCallable implements Callable {

   final World owner;

   ChunkProviderDetailCallable(World owner) {
      this.owner = owner;
   }

   public String describe() {
      return this.owner.chunkProvider.getDebugInfo();
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
