package unnamed;

/**
 * How a piece of wire meets its neighbour on one side: not at all, level with it, or climbing up
 * its face.
 */
public enum WireConnection implements Named {
   UP("up"),
   SIDE("side"),
   NONE("none");

   private final String name;

   WireConnection(String name) {
      this.name = name;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public String toString() {
      return this.name;
   }
}
