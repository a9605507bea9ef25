/*
 * Wraps one mutable int so it can travel as SpawnData.
 */
package unnamed;

public class IntHolder implements SpawnData {
   public int value;

   public IntHolder(int value) {
      this.value = value;
   }
}
