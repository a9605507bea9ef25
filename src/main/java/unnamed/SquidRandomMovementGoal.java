/*
 * Steers a squid by giving it random swim vectors for Squid.onUpdate to scale.
 */
package unnamed;

class SquidRandomMovementGoal extends Goal {
   private final Squid squid;

   @Override
   public boolean canStart() {
      return true;
   }

   public SquidRandomMovementGoal(Squid squid) {
      super();
      this.squid = squid;
   }

   @Override
   public void tick() {
      int age = this.squid.getAge();
      if (age > 100) {
         // Past age 100 the vector is zeroed, so the jet moves the squid no further.
         this.squid.setMovementVector(0.0F, 0.0F, 0.0F);
      } else if (this.squid.getRandom().nextInt(50) == 0 || !this.squid.inWater || !this.squid.hasMovementVector()) {
         // A random horizontal heading of length 0.2 with a vertical part from -0.1 to 0.1.
         float angle = this.squid.getRandom().nextFloat() * 3.1415927F * 2.0F;
         float x = MathHelper.cos(angle) * 0.2F;
         float y = -0.1F + this.squid.getRandom().nextFloat() * 0.2F;
         float z = MathHelper.sin(angle) * 0.2F;
         this.squid.setMovementVector(x, y, z);
      }

   }
}
