/*
 * Crash report detail that formats the owner's difficulty index, label and version with its
 * autoSave flag through one Strings3 pattern, reading them each time call runs.
 */
package unnamed;

import java.util.concurrent.Callable;

class DifficultyStringTask implements Callable {
   final SessionSettings owner;

   public Object call() {
      return this.getDifficultyString();
   }

   public String getDifficultyString() {
      return String.format(Strings3.strings[0x5bcc & ~0x5c34], new Object[]{this.owner.difficulty.getIndex(), this.owner.difficulty.getLabel(), this.owner.difficulty.getVersion(), this.owner.autoSave});
   }

   DifficultyStringTask(SessionSettings settings) {
      this.owner = settings;
   }
}
