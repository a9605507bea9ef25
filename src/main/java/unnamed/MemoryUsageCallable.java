/*
 * Provides one crash-report detail with the free, total and maximum heap memory in bytes, each
 * followed by its value in whole mebibytes.
 */
package unnamed;

import java.util.concurrent.Callable;

class MemoryUsageCallable implements Callable {
   final CrashReport report;

   MemoryUsageCallable(CrashReport report) {
      this.report = report;
   }

   public String describe() {
      Runtime runtime = Runtime.getRuntime();
      long maxMemory = runtime.maxMemory();
      long totalMemory = runtime.totalMemory();
      long freeMemory = runtime.freeMemory();
      // Integer division truncates, so 1,572,864 bytes is shown as 1 MB.
      long maxMb = maxMemory / 1024L / 1024L;
      long totalMb = totalMemory / 1024L / 1024L;
      long freeMb = freeMemory / 1024L / 1024L;
      return freeMemory + StringPool.strings[503] + freeMb + StringPool.strings[504] + totalMemory + StringPool.strings[503] + totalMb + StringPool.strings[505] + maxMemory + StringPool.strings[503] + maxMb + StringPool.strings[506];
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
