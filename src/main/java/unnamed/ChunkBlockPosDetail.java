/*
 * Crash-report detail Callable that returns location text for a fixed block position held with its
 * chunk column, recomputed on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

class ChunkBlockPosDetail implements Callable {

   final ChunkColumn owner;
   final BlockPos pos;

   public String describe() {
      return CrashReportSection.getLocationInfo(this.pos);
   }

   ChunkBlockPosDetail(ChunkColumn owner, BlockPos pos) {
      this.owner = owner;
      this.pos = pos;
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
