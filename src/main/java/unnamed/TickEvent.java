package unnamed;

/** Posted once per frame from the in-game HUD, with the scaled resolution it drew at. */
public class TickEvent extends Event {

   public TickEvent(ScaledResolution resolution) {
   }
}
