/*
 * Crash report detail that passes the three ints set by readLegacyVersion to
 * CrashReportSection.formatLocation for its text.
 */
package unnamed;

import java.util.concurrent.Callable;

class VersionStringTask implements Callable {
   final SessionSettings owner;

   VersionStringTask(SessionSettings settings) {
      this.owner = settings;
   }

   public Object call() {
      return this.getVersionString();
   }

   public String getVersionString() {
      return CrashReportSection.formatLocation(this.owner.gameTypeValue, this.owner.worldHeight, this.owner.generatorType);
   }
}
