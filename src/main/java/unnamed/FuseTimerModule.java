/*
 * Each construction overwrites the static current field with the newest instance.
 */
package unnamed;

public class FuseTimerModule extends GameEntry {
  public static FuseTimerModule current;

  public FuseTimerModule() {
     super(StringTable5.strings[~0x7422 & ~0x5C80 & (0x3DF & 0x42DD)], 0x218 & 0x4D15);
     current = this;
  }
}
