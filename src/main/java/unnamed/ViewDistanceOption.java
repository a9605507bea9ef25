/*
 * Option element that, on each new value, passes the integer to the client's statsTracker and sets
 * ImageOverlayRenderer.dirty before ElementBuilder handles the value.
 */
package unnamed;

class ViewDistanceOption extends ElementBuilder {
   final GeneralSettings options;

   ViewDistanceOption(GeneralSettings screen, GameEntry binding, String condition) {
      super(binding, condition);
      options = screen;
   }

   @Override
   public ElementBuilder setValue(Object value) {
      // A null or non-Integer value throws here, before any side effect.
      int newDistance = (Integer) value;
      options.game.client.statsTracker.setTicksPerSecond(newDistance);
      ImageOverlayRenderer.dirty = (0x1013 & 0x4369) != 0;

      return super.setValue(value);
   }
}
