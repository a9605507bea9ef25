/*
 * Provides one crash-report detail that lists the JVM input arguments starting with a given prefix
 * string, together with the number of matches.
 */
package unnamed;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.concurrent.Callable;

class JvmFlagsCallable implements Callable {
   final CrashReport report;

   JvmFlagsCallable(CrashReport report) {
      this.report = report;
   }

   @Override
   public Object call() {
      return this.describe();
   }

   public String describe() {
      List inputArguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
      int count = 0;
      StringBuilder builder = new StringBuilder();

      for (Object argument : inputArguments) {
         if (((String)argument).startsWith(StringPool.strings[507])) {
            // count++ > 0 puts a separator before every match except the first. For three matches
            // a, b and c, the text is a, sep, b, sep, c and the count is 3.
            if (count++ > 0) {
               builder.append(Strings3.strings[415]);
            }

            builder.append(argument);
         }
      }

      return String.format(StringPool.strings[508], Integer.valueOf(count), builder);
   }
}
