package unnamed;

/** Easing curves over a progress from 0 to 1. */
public enum Easings {
   LINEAR,
   EASE_IN_SINE,
   EASE_OUT_SINE;

   public double apply(double t) {
      switch (this) {
         case EASE_IN_SINE:
            return 1.0 - Math.cos(t * Math.PI / 2.0);
         case EASE_OUT_SINE:
            return Math.sin(t * Math.PI / 2.0);
         default:
            return t;
      }
   }
}
