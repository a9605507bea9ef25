/*
 * Draws a floating book model above a block entity; the book bobs with time, is turned by an
 * interpolated yaw, and has two page phases half a cycle apart, which are passed to the model with
 * the interpolated progress.
 */
package unnamed;

public class BookRenderer extends TileEntityRenderer<HoverBlockEntity> {
   private static final ResourceLocation bookTexture = new ResourceLocation(KeyTableQ.strings[0x2088 & ~0x6ed7]);
   private final ModelBat bookModel = new ModelBat();

    @Override
   public void render(HoverBlockEntity hover, double x, double y, double z, float partialTicks, int destroyStage) {
      GlState.pushMatrix();
      GlState.translate((float)x + 0.5F, (float)y + 0.75F, (float)z + 0.5F);
      float time = (float)hover.ticks + partialTicks;
      // Bob height stays between 0.09 and 0.11 above the 0.75 lift.
      GlState.translate(0.0F, 0.1F + MathHelper.sin(time * 0.1F) * 0.01F, 0.0F);

      // wrap the yaw delta into [-PI, PI)
      float yawDelta;
      // Example: a delta of 7 radians becomes about 0.717 after one subtraction of 2π.
      for(yawDelta = hover.spin - hover.prevSpin; yawDelta >= 3.1415927F; yawDelta -= 6.2831855F) {
      }

      while(yawDelta < -3.1415927F) {
         yawDelta += 6.2831855F;
      }

      // Interpolated yaw, converted to degrees and negated.
      GlState.rotate(-(hover.prevSpin + yawDelta * partialTicks) * 180.0F / 3.1415927F, 0.0F, 1.0F, 0.0F);
      GlState.rotate(80.0F, 0.0F, 0.0F, 1.0F);
      this.bindTexture(bookTexture);
      float pageAngleA = hover.prevAngle + (hover.angle - hover.prevAngle) * partialTicks + 0.25F;
      float pageAngleB = hover.prevAngle + (hover.angle - hover.prevAngle) * partialTicks + 0.75F;
      // The fractional page phase maps to -0.3..1.3 and is then clamped; angle 0.5 gives
      // pageAngleA 0.75 → 0.9, and pageAngleB 1.25 → frac 0.25 → 0.1.
      float pageA = (pageAngleA - MathHelper.floor(pageAngleA)) * 1.6F - 0.3F;
      float pageB = (pageAngleB - MathHelper.floor(pageAngleB)) * 1.6F - 0.3F;
      if (pageA < 0.0F) {
         pageA = 0.0F;
      }

      if (pageB < 0.0F) {
         pageB = 0.0F;
      }

      if (pageA > 1.0F) {
         pageA = 1.0F;
      }

      if (pageB > 1.0F) {
         pageB = 1.0F;
      }

      float progress = hover.prevProgress + (hover.progress - hover.prevProgress) * partialTicks;
      GlState.enableCull();
      this.bookModel.render(null, time, pageA, pageB, progress, 0.0F, 0.0625F);
      GlState.popMatrix();
   }
}
