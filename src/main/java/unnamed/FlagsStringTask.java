/*
 * Crash report detail that formats the owner's generatorVersion, rainStarted, gameSpecificId and
 * cheatsEnabled through one Strings3 pattern, read when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class FlagsStringTask implements Callable {
   final SessionSettings owner;

   FlagsStringTask(SessionSettings settings) {
      this.owner = settings;
   }

   public Object call() {
      return this.getFlagsString();
   }

   public String getFlagsString() {
      return String.format(Strings3.strings[0xfc1 & 0x33fb], new Object[]{this.owner.generatorVersion, this.owner.rainStarted, this.owner.gameSpecificId, this.owner.cheatsEnabled});
   }
}
