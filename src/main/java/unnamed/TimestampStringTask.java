/*
 * Crash report detail that formats spawnTime and seedOffset with one Strings3 pattern; after a
 * load without its own key, seedOffset equals spawnTime.
 */
package unnamed;

import java.util.concurrent.Callable;

class TimestampStringTask implements Callable {
   final SessionSettings owner;

   public Object call() {
      return this.getTimestampString();
   }

   public String getTimestampString() {
      return String.format(Strings3.strings[0xbc6 & 0x3de], new Object[]{this.owner.spawnTime, this.owner.seedOffset});
   }

   TimestampStringTask(SessionSettings settings) {
      this.owner = settings;
   }
}
