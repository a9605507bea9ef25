/*
 * Holds movement intent; updateInput does nothing here, leaving the fields unchanged.
 */
package unnamed;

public class MovementInput {
   public boolean jumping;
   public float forward;
   public float strafe;
   public boolean sneaking;

   public void updateInput() {
   }
}
