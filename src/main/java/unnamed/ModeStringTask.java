/*
 * Crash report detail that pairs the owner's dimension number with a label chosen from Strings3
 * and formats both.
 */
package unnamed;

import java.util.concurrent.Callable;

class ModeStringTask implements Callable {
   final SessionSettings owner;

   public Object call() {
      return this.getModeString();
   }

   public String getModeString() {
      String label = Strings3.strings[0x3c3 & 0x17f2];

      try {
         // 19132 and 19133 each pick their own label; any other value, or anything thrown while
         // choosing, keeps the label set before the switch.
         switch(this.owner.dimension) {
         case 19132:
            label = Strings3.strings[0x2fd7 & ~0x6c1c];
            break;
         case 19133:
            label = Strings3.strings[0x7d4 & 0x3c4];
         }
      } catch (Throwable ignored) {
         ;
      }

      return String.format(Strings3.strings[0xbd5 & 0x23c7], new Object[]{this.owner.dimension, label});
   }

   ModeStringTask(SessionSettings settings) {
      this.owner = settings;
   }
}
