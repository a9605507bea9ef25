/*
 * Crash report detail that gives the owner's dataVersion as decimal text, read each time call
 * runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class CounterStringTask implements Callable {
   final SessionSettings owner;

   public String getCounterString() {
      return String.valueOf(this.owner.dataVersion);
   }

   CounterStringTask(SessionSettings settings) {
      this.owner = settings;
   }

   public Object call() {
      return this.getCounterString();
   }
}
