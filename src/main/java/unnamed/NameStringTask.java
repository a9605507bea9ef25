/*
 * Crash report detail that returns the owner's worldVersionName unchanged, read at the moment call
 * runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class NameStringTask implements Callable {
   final SessionSettings owner;

   NameStringTask(SessionSettings settings) {
      this.owner = settings;
   }

   public String getNameString() {
      return this.owner.worldVersionName;
   }

   public Object call() {
      return this.getNameString();
   }
}
