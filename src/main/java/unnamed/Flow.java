package unnamed;

/** Where Layout places the next widget. */
public enum Flow {
   START,
   END,
   DEFAULT,
   FORWARD
}
