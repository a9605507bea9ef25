/*
 * Provides one crash-report detail that is always the same string-table entry. call() returns it
 * through describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class StaticStringCallable implements Callable {
   final CrashReport report;

   public String describe() {
      return Strings3.strings[191];
   }

   StaticStringCallable(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.describe();
   }
}
