package unnamed;

/** The kind of field a watched value is read as. */
public enum CheatValueType {
   FLOAT,
   DOUBLE,
   LONG
}
