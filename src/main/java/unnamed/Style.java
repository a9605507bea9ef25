package unnamed;

/**
 * The two looks a fishing line can be drawn with; the second one waves.
 */
public enum Style {
   STANDARD,
   ALTERNATE;

   public static final Style WAVE = ALTERNATE;
}
