/*
 * Draws one textured part for a player. It uses the same push, offset and angle steps as the other
 * models, then adds a fixed non-uniform scale and a white color before binding the texture and
 * rendering. The constructor gives the part no parent and adds two boxes to it.
 */
package unnamed;

public class ModelSimpleBox extends ModelTransform {
   private final NamespacedId cubeDisplayList;
   private final ModelPart2 box;

   @Override
   public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float partialTicks, float limbSwing) {
      GlState.pushMatrix();
      if (AnimationModule.instance.showFps.isEnabled()) {
         GlState.translate(0.0, partialTicks * player.getRenderInfo().getHeightOffset(), 0.0);
      } else if (player.isInWeb()) {
         GlState.rotate(0.0F, partialTicks, 0.0F);
      }

      if (player.statsTracker == null || !player.statsTracker.isActive()) {
         GlState.rotate((float)Math.toDegrees(part.rotateAngleY), 0.0F, 1.0F, 0.0F);
         GlState.rotate((float)Math.toDegrees(part.rotateAngleX), 1.0F, 0.0F, 0.0F);
      }

      // Each axis has its own constant factor, so the box stretches by a different amount along x,
      // y and z.
      GlState.scale(5.7272727272727275 * 0.20079365079365077, 0.6388888888888888 * 1.8, 0.7142857142857143 * 1.6099999999999999);
      // Full white, so the bound texture is drawn without a tint.
      GlState.color(1.0F, 1.0F, 1.0F);
      RenderSystem.getInstance().bindTexture(this.cubeDisplayList);
      this.box.render(partialTicks);
      GlState.popMatrix();
   }

   public ModelSimpleBox(Minecraft minecraft) {
      super(minecraft);
      // Texture id, taken from a constant index into a string table.
      this.cubeDisplayList = new NamespacedId(MessageConstants.strings[0x4ce6 & 0x41f2 & (0x5ef & 0x5ee)]);
      this.textureWidth = 0x4a60 & 0x42;
      this.textureHeight = 0xf2 & 0x2340;
      this.box = new ModelPart2(this);
      this.box.setPosition(0.0F, 0.23529412F * 104.125F, 0.0F);
      this.box.setTextureOffset(387 & ~14_791, 0x2160 & 0x5692).addBox(-2.7777777F * 1.44F, -4.848485F * 6.6F, 3.096774F * -1.2916667F, 27 & 8_200, 5_012 & 9_221, 0x420a & ~0x5b57);
      this.box.setTextureOffset(0x159e & ~0x75ff, ~0x3ef3 & 0x21d).addBox(-15.075001F * 0.29850745F, 0.3243243F * -89.41667F, 0.90123457F * -4.9931507F, 0x28f & 9, 0x1885 & ~0x79fe, ~0x7ac6 & 0x2289);
   }
}
