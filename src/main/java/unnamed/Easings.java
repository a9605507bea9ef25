package unnamed;

/** Easing curves over a progress from 0 to 1. */
public enum Easings {
   LINEAR,
   EASE_IN_SINE,
   EASE_OUT_SINE;
}
