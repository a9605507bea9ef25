/*
 * Provides one crash-report detail by reading three system properties, named by string-table
 * entries, and joining them with two separators. call() returns describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class OperatingSystemCallable implements Callable {
   final CrashReport report;

   OperatingSystemCallable(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return System.getProperty(Strings3.strings[221]) + StringTable5.strings[487] + System.getProperty(Strings3.strings[219]) + StringTable5.strings[488] + System.getProperty(StringTable5.strings[489]);
   }
}
