package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which parts of a teleport are offsets from the current position rather than absolute values,
 * one bit each when sent.
 */
public enum PositionFlag {
   RELATIVE_X,
   RELATIVE_Y,
   RELATIVE_Z,
   RELATIVE_YAW,
   RELATIVE_PITCH;

   public static Set<PositionFlag> fromMask(int mask) {
      Set<PositionFlag> flags = EnumSet.noneOf(PositionFlag.class);
      for (PositionFlag flag : values()) {
         if ((mask & 1 << flag.ordinal()) != 0) {
            flags.add(flag);
         }
      }
      return flags;
   }

   public static int toMask(Set<PositionFlag> flags) {
      int mask = 0;
      for (PositionFlag flag : flags) {
         mask |= 1 << flag.ordinal();
      }
      return mask;
   }
}
