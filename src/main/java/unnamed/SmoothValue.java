package unnamed;

/** A value that eases from 0 to 1 after a reset, at a speed given on each update. */
public class SmoothValue {
   private float progress;
   private long lastTime = System.currentTimeMillis();

   public void reset() {
      this.progress = 0.0F;
      this.lastTime = System.currentTimeMillis();
   }

   /** Advances by the time since the last call; a speed of 1 takes one second. */
   public void update(float speed) {
      long now = System.currentTimeMillis();
      this.progress = Math.min(1.0F, this.progress + (now - this.lastTime) / 1000.0F * Math.max(speed, 0.0F));
      this.lastTime = now;
   }

   public float getValue() {
      float rest = 1.0F - this.progress;
      return 1.0F - rest * rest * rest;
   }
}
