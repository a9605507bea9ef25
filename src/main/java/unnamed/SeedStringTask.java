/*
 * Crash report detail that gives the owner's seed in decimal via getSeed, e.g. -42 becomes "-42".
 */
package unnamed;

import java.util.concurrent.Callable;

class SeedStringTask implements Callable {
   final SessionSettings owner;

   public Object call() {
      return this.getSeedString();
   }

   SeedStringTask(SessionSettings settings) {
      this.owner = settings;
   }

   public String getSeedString() {
      return String.valueOf(this.owner.getSeed());
   }
}
