/*
 * Smooths a stream of mouse deltas: raw deltas accumulate into target, and each update moves value
 * part of the way toward it.
 */
package unnamed;

public class MouseSmoother {
   private float value;
   private float target;
   private float smoothedDelta = 0.0F;

   public float update(float delta, float factor) {
      this.target += delta;
      float step = (this.target - this.value) * factor;
      this.smoothedDelta += (step - this.smoothedDelta) * 0.5F;
      // A step running ahead of smoothedDelta in its own direction is cut to smoothedDelta.
      // Example: delta 10 and factor 0.5 give step 5 and smoothedDelta 2.5, so 2.5 is applied and
      // returned.
      if ((step <= 0.0F || !(step > this.smoothedDelta)) && (step >= 0.0F || !(step < this.smoothedDelta))) {
         this.value += step;
      } else {
         step = this.smoothedDelta;
         this.value += step;
      }

      return step;
   }

   public void reset() {
      this.target = this.value = this.smoothedDelta = 0.0F;
   }
}
