/*
 * Crash-report detail Callable whose call builds the location text for a fixed block position
 * through CrashReportSection.getLocationInfo, anew on every call.
 */
package unnamed;

import java.util.concurrent.Callable;

class BlockPosDetailCallable implements Callable {

   final World owner;
   final BlockPos pos;


   BlockPosDetailCallable(World owner, BlockPos pos) {
      this.owner = owner;
      this.pos = pos;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return CrashReportSection.getLocationInfo(this.pos);
   }
}
