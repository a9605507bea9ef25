/*
 * Provides one crash-report detail by reading three system properties, named by string-table
 * entries, and joining them with two separator strings. call() returns describe().
 */
package unnamed;

import java.util.concurrent.Callable;

class JavaDetailsCallable implements Callable {
   final CrashReport report;

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      return System.getProperty(StringPool.strings[482]) + StringTable5.strings[487] + System.getProperty(StringPool.strings[483]) + ConstantStrings.strings[302] + System.getProperty(StringPool.strings[484]);
   }

   JavaDetailsCallable(CrashReport report) {
      this.report = report;
   }
}
