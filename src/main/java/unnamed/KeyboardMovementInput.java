/*
 * Turns the state of bound keys into forward and strafe values from -1 to 1, plus jump and sneak
 * flags, starting each call from zero.
 */
package unnamed;

public class KeyboardMovementInput extends MovementInput {
   private final GameOptions2 bindings;

   public KeyboardMovementInput(GameOptions2 bindings) {
      this.bindings = bindings;
   }

   @Override
   public void updateInput() {
      this.strafe = 0.0F;
      this.forward = 0.0F;
      if (this.bindings.keyChatCommand.isKeyDown()) {
         ++this.forward;
      }

      if (this.bindings.keyJump.isKeyDown()) {
         --this.forward;
      }

      if (this.bindings.keyLeftStrafe.isKeyDown()) {
         ++this.strafe;
      }

      if (this.bindings.keyScreenshot.isKeyDown()) {
         --this.strafe;
      }

      this.jumping = this.bindings.keySneak.isKeyDown();
      this.sneaking = this.bindings.keySwapHands.isKeyDown();
      if (this.sneaking) {
         // Sneaking scales both axes to 30%, so forward 1 becomes 0.3; opposing keys held together
         // cancel to 0 first.
         this.strafe = (float)((double)this.strafe * 0.3D);
         this.forward = (float)((double)this.forward * 0.3D);
      }

   }
}
