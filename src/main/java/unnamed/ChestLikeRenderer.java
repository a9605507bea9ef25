/*
 * Poses the lid of a lidded block entity. It faces the model by a cached direction value and eases
 * the interpolated lid angle. It can also swap in a destroy-stage texture on a scaled texture
 * matrix, which is pushed before and popped after.
 */
package unnamed;

public class ChestLikeRenderer extends TileEntityRenderer<LidBlockEntity> {
   private final ModelBed lidModel = new ModelBed();
   private static final ResourceLocation chestTexture = new ResourceLocation(MessageConstants.strings[0x2ff & ~0x7441]);

   @Override
   public void render(LidBlockEntity chest, double x, double y, double z, float partialTicks, int destroyStage) {
      // Without a world the direction stays 0, which gives no rotation.
      int direction = 0;
      if (chest.hasWorld()) {
         direction = chest.getCachedValue();
      }

      if (destroyStage >= 0) {
         this.bindTexture(destroyStageTextures[destroyStage]);
         GlState.matrixMode(5890);
         GlState.pushMatrix();
         GlState.scale(4.0F, 4.0F, 1.0F);
         GlState.translate(0.0625F, 0.0625F, 0.0625F);
         GlState.matrixMode(5888);
      } else {
         this.bindTexture(chestTexture);
      }

      GlState.pushMatrix();
      GlState.enableRescaleNormal();
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      // Flipping Y and Z inside the block cell and then centring lets the rotation below turn
      // around the block's middle.
      GlState.translate((float)x, (float)y + 1.0F, (float)z + 1.0F);
      GlState.scale(1.0F, -1.0F, -1.0F);
      GlState.translate(0.5F, 0.5F, 0.5F);
      int rotation = 0;
      // Direction 2 turns 180°, 4 turns 90° and 5 turns -90°; any other value keeps 0.
      if (direction == 2) {
         rotation = 180;
      }

      if (direction == 4) {
         rotation = 90;
      }

      if (direction == 5) {
         rotation = -90;
      }

      GlState.rotate((float)rotation, 0.0F, 1.0F, 0.0F);
      GlState.translate(-0.5F, -0.5F, -0.5F);
      // cubic ease-out of the lid opening
      float lidAngle = chest.prevLidAngle + (chest.lidAngle - chest.prevLidAngle) * partialTicks;
      lidAngle = 1.0F - lidAngle;
      // A raw angle of 0.5 gives 1 - 0.5³ = 0.875, so the head pitches to -0.875 × π/2 ≈ -1.37
      // radians.
      lidAngle = 1.0F - lidAngle * lidAngle * lidAngle;
      this.lidModel.head.rotateAngleX = -(lidAngle * 3.1415927F / 2.0F);
      this.lidModel.syncAngles();
      GlState.disableRescaleNormal();
      GlState.popMatrix();
      GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
      // Pops the texture matrix only when it was pushed above, which keeps the stack balanced.
      if (destroyStage >= 0) {
         GlState.matrixMode(5890);
         GlState.popMatrix();
         GlState.matrixMode(5888);
      }

   }
}
