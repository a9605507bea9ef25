/*
 * Provides one crash-report detail: call() returns describe(), which passes on
 * IntArrays.getHardwareInfo() unchanged.
 */
package unnamed;

import java.util.concurrent.Callable;

class HardwareInfoCallable implements Callable {
   final CrashReport report;

   public String describe() {
      return IntArrays.getHardwareInfo();
   }

   HardwareInfoCallable(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
