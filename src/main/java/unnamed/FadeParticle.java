/*
 * Particle placed at its start point plus an offset that shrinks linearly to zero over its life.
 * It glides back to the start while sinking by up to 1.2 along a quartic curve. Position is set
 * directly each tick, with no collision. Brightness and packed light rise toward full with the
 * fourth power of age over lifetime.
 */
package unnamed;

public class FadeParticle extends ParticleBase2 {
   private final double startX;
   private final double startZ;
   private final float baseSize;
   private final double startY;

   @Override
   public void updateEntityNoPlayer() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      // At age 15 of 30, remaining is 0.5 and drop is 0.5^4 * 1.2 = 0.075 below the path.
      float remaining = 1.0F - (float)this.age / (float)this.lifetime;
      float drop = 1.0F - remaining;
      drop *= drop;
      drop *= drop;
      // The motion fields act here as a fixed offset, not a velocity.
      this.posX = this.startX + this.motionX * (double)remaining;
      this.posY = this.startY + this.motionY * (double)remaining - (double)(drop * 1.2F);
      this.posZ = this.startZ + this.motionZ * (double)remaining;
      if (this.age++ >= this.lifetime) {
         this.setDead();
      }

   }

   @Override
   public float getBrightness(float partialTicks) {
      float brightness = super.getBrightness(partialTicks);
      float progress = (float)this.age / (float)this.lifetime;
      progress *= progress;
      progress *= progress;
      // Blends from world brightness toward 1 by progress^4; at the halfway point it has moved
      // 1/16 of the way.
      return brightness * (1.0F - progress) + progress;
   }

   @Override
   public int getLightAtEyes(float partialTicks) {
      int light = super.getLightAtEyes(partialTicks);
      float progress = (float)this.age / (float)this.lifetime;
      progress *= progress;
      progress *= progress;
      int lowPart = light & 255;
      // brightens the upper part as the particle ages, capped at 240
      int highPart = light >> 16 & 255;
      // Adds up to 240 at full age; at progress 0.5 it adds 0.0625 * 240 = 15.
      highPart += (int)(progress * 15.0F * 16.0F);
      if (highPart > 240) {
         highPart = 240;
      }

      // Only the low byte of the lower half is kept.
      return lowPart | highPart << 16;
   }

   protected FadeParticle(World world, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
      super(world, x, y, z, xSpeed, ySpeed, zSpeed);
      // Replaces the base's randomized velocity with the exact speeds, which become the starting
      // offset.
      this.motionZ = zSpeed;
      this.motionY = ySpeed;
      this.motionX = xSpeed;
      this.startX = x;
      this.startY = y;
      this.startZ = z;
      this.posX = this.prevPosX = x + xSpeed;
      this.posY = this.prevPosY = y + ySpeed;
      this.posZ = this.prevPosZ = z + zSpeed;
      // Shade lies in [0.4, 1.0); red and green are then scaled by 0.9, giving a slight blue tint.
      float shade = this.rand.nextFloat() * 0.6F + 0.4F;
      this.baseSize = this.size = this.rand.nextFloat() * 0.5F + 0.2F;
      this.blue = this.green = this.red = 1.0F * shade;
      this.green *= 0.9F;
      this.red *= 0.9F;
      // Lifetime of 30 to 39 ticks.
      this.lifetime = (int)(Math.random() * 10.0D) + 30;
      this.isDeadWithoutUpdate = true;
      // Sprite index 225 to 250.
      this.setSpriteIndex((int)(Math.random() * 26.0D + 1.0D + 224.0D));
   }
}
