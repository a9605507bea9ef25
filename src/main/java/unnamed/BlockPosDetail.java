package unnamed;

import java.util.concurrent.Callable;

/**
 * Crash-report detail that formats the position a failed particle spawn was given.
 */
class BlockPosDetail implements Callable {
   final double x;
   final double y;
   final double z;

   BlockPosDetail(RenderHelper2 owner, double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public Object call() {
      return CrashReportSection.formatLocation(this.x, this.y, this.z);
   }
}
