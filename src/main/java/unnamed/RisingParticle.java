/*
 * Particle that floats upward under a small lift and drag, stepping through sprite indices from 7
 * down to 0 as it ages.
 */
package unnamed;

public class RisingParticle extends ParticleBase2 {
   @Override
   public void updateEntityNoPlayer() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      if (this.age++ >= this.lifetime) {
         this.setDead();
      }

      // Integer division steps the index down: with lifetime 20, age 10 gives 7 - 80/20 = 3.
      this.setSpriteIndex(7 - this.age * 8 / this.lifetime);
      // A constant lift of 0.004 per tick, against 0.9 drag.
      this.motionY += 0.004D;
      this.move(this.motionX, this.motionY, this.motionZ);
      this.motionX *= 0.8999999761581421D;
      this.motionY *= 0.8999999761581421D;
      this.motionZ *= 0.8999999761581421D;
      if (this.fallingOnGround) {
         this.motionX *= 0.699999988079071D;
         this.motionZ *= 0.699999988079071D;
      }

   }

   protected RisingParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      super(world, x, y, z, xSpeed, ySpeed, zSpeed);
      // Replaces the base's normalized velocity with the given speed plus up to ±0.05 of jitter.
      this.motionX = xSpeed + (Math.random() * 2.0D - 1.0D) * 0.05000000074505806D;
      this.motionY = ySpeed + (Math.random() * 2.0D - 1.0D) * 0.05000000074505806D;
      this.motionZ = zSpeed + (Math.random() * 2.0D - 1.0D) * 0.05000000074505806D;
      float shade = this.rand.nextFloat() * 0.3F + 0.7F;
      this.blue = this.green = this.red = shade;
      // The product of two randoms biases size toward 1, with a maximum of 7.
      this.size = this.rand.nextFloat() * this.rand.nextFloat() * 6.0F + 1.0F;
      // Lifetime of 18 to 82 ticks.
      this.lifetime = (int)(16.0D / (this.rand.nextFloat() * 0.8D + 0.2D)) + 2;
   }
}
