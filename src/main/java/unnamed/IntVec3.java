/*
 * Immutable triple of integer coordinates, set once at construction.
 */
package unnamed;

public class IntVec3 {
   public final int x;
   public final int y;
   public final int z;

   public IntVec3(int x, int y, int z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }
}
