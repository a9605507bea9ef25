/*
 * Provides one crash-report detail that joins two system properties, named by string-table
 * entries, with a separator. call() returns describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class JavaVersionCallable2 implements Callable {
   final CrashReport report;

   JavaVersionCallable2(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return System.getProperty(StringTable5.strings[315]) + Strings3.strings[286] + System.getProperty(StringTable5.strings[491]);
   }
}
