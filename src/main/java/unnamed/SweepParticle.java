/*
 * Short effect that lives four ticks and draws a fixed atlas region. Its size swells and shrinks
 * along a half sine while its alpha fades. It keeps the base tick physics and overrides only
 * drawing.
 */
package unnamed;

public class SweepParticle extends ParticleBase2 {
   protected SweepParticle(World world, double x, double y, double z) {
      super(world, x, y, z);
      // Four ticks, so the sine phase below spans 0 to π.
      this.lifetime = 4;
   }

   @Override
   public void render(VertexBatch buffer, Entity viewer, float partialTicks, float rightX, float upY, float rightZ, float upX, float upZ) {
      // The phase is t*π/4 with t = age + partialTicks - 1; at t = 2 the half-size peaks at 7.1,
      // and at t = 4 it returns to 0.
      float quadSize = 7.1F * MathHelper.sin(((float)this.age + partialTicks - 1.0F) * 0.25F * 3.1415927F);
      // Alpha falls by 0.125 per tick, from 0.6 at t = 0 to 0.1 at t = 4. It is written to the
      // field directly, so setAlpha's moves between sets do not happen.
      this.alpha = 0.6F - ((float)this.age + partialTicks - 1.0F) * 0.25F * 0.5F;
      float x = (float)(this.prevPosX + (this.posX - this.prevPosX) * (double)partialTicks - cameraX);
      float y = (float)(this.prevPosY + (this.posY - this.prevPosY) * (double)partialTicks - cameraY);
      float z = (float)(this.prevPosZ + (this.posZ - this.prevPosZ) * (double)partialTicks - cameraZ);
      int light = this.getLightAtEyes(partialTicks);
      int lightHigh = light >> 16 & '\uffff';
      int lightLow = light & '\uffff';
      // Texture coordinates are fixed to U 0.25 to 0.5 and V 0.125 to 0.375 of the atlas.
      buffer.vertex((double)(x - rightX * quadSize - upX * quadSize), (double)(y - upY * quadSize), (double)(z - rightZ * quadSize - upZ * quadSize)).texCoord(0.5D, 0.375D).color(this.red, this.green, this.blue, this.alpha).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x - rightX * quadSize + upX * quadSize), (double)(y + upY * quadSize), (double)(z - rightZ * quadSize + upZ * quadSize)).texCoord(0.5D, 0.125D).color(this.red, this.green, this.blue, this.alpha).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x + rightX * quadSize + upX * quadSize), (double)(y + upY * quadSize), (double)(z + rightZ * quadSize + upZ * quadSize)).texCoord(0.25D, 0.125D).color(this.red, this.green, this.blue, this.alpha).putPair(lightHigh, lightLow).nextVertex();
      buffer.vertex((double)(x + rightX * quadSize - upX * quadSize), (double)(y - upY * quadSize), (double)(z + rightZ * quadSize - upZ * quadSize)).texCoord(0.25D, 0.375D).color(this.red, this.green, this.blue, this.alpha).putPair(lightHigh, lightLow).nextVertex();
   }
}
