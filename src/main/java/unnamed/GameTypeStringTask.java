/*
 * Crash report detail that formats the worldType's name and id with the hasPlayedBefore and
 * structuresEnabled flags; worldType must be non-null when call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class GameTypeStringTask implements Callable {
   final SessionSettings owner;

   public String getGameTypeString() {
      return String.format(Strings3.strings[0x17be & ~0x5441], new Object[]{this.owner.worldType.getName(), this.owner.worldType.getId(), this.owner.hasPlayedBefore, this.owner.structuresEnabled});
   }

   public Object call() {
      return this.getGameTypeString();
   }

   GameTypeStringTask(SessionSettings settings) {
      this.owner = settings;
   }
}
