/*
 * Marks an effect as instant, and lets canApply accept any tick count of 1 or more, so the effect
 * passes the check on every tick of an active instance.
 */
package unnamed;

public class InstantEffect extends MobEffect {
    public InstantEffect(int effectType, NamespacedId key, boolean beneficial, int color) {
      super(effectType, key, beneficial, color);
   }

    @Override
    public boolean isInstant() {
      return true;
   }

    @Override
    public boolean canApply(int tick, int amplifier) {
      return tick >= 1;
   }
}
