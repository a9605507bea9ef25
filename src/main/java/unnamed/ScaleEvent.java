package unnamed;

/** Posted by the renderer each frame with the partial tick it renders at. */
public class ScaleEvent extends Event {
   private final float scale;

   public ScaleEvent(float scale) {
      this.scale = scale;
   }

   public float getScale() {
      return this.scale;
   }
}
