/*
 * Builds a model from a root part that carries two limb parts, plus a separate body part made of
 * eight cuboids, and draws it relative to a parent part. updateState applies the parent's pivot
 * and rotation, then a fixed quarter turn about Y, an offset and a uniform scale. It binds the
 * texture once and renders root and body inside one matrix push and pop. Nothing here depends on
 * time, and deltaTime is never read.
 */
package unnamed;

public class LimbedCreatureModel extends MapRendererBase {
   private final ModelPart2 rightArm;
   private final ModelPart2 leftArm;
   private final ModelPart2 body;
   /**
    * The texture id is picked from a string table when the model is built and never changes after
    * that.
    */
   private final NamespacedId texture = new NamespacedId(Strings3.strings[0x6571 & 0x7bb7 & (~0x7147 & ~0x5342)]);
   private final ModelPart2 root;

   @Override
   public void updateState(PlayerEntity player, ModelPart2 model, float scale, float deltaTime) {
      // The push and the closing pop keep every transform below local to this draw.
      GlState.pushMatrix();
      // The parent's pivot is translated only when it is non-zero and the part is unrotated.
      // Otherwise the pivot is applied, then Z, Y and X rotations, each factor being about 57.2958
      // to convert radians to degrees.
      if (model.rotateAngleX == 0.0F && model.rotateAngleY == 0.0F && model.rotateAngleZ == 0.0F) {
         if (model.rotationPointX != 0.0F || model.rotationPointY != 0.0F || model.rotationPointZ != 0.0F) {
            GlState.translate(model.rotationPointX * scale, model.rotationPointY * scale, model.rotationPointZ * scale);
         }
      } else {
         GlState.translate(model.rotationPointX * scale, model.rotationPointY * scale, model.rotationPointZ * scale);
         if (model.rotateAngleZ != 0.0F) {
            GlState.rotate(model.rotateAngleZ * (128.9155F * 0.44444445F), 0.0F, 0.0F, 1.0F);
         }

         if (model.rotateAngleY != 0.0F) {
            GlState.rotate(model.rotateAngleY * (14.323944F * 4.0F), 0.0F, 1.0F, 0.0F);
         }

         if (model.rotateAngleX != 0.0F) {
            GlState.rotate(model.rotateAngleX * (0.875F * 65.48089F), 1.0F, 0.0F, 0.0F);
         }
      }

      // 3.75 * -24 gives -90 degrees about Y. It is applied after the parent transform, so the
      // model turns within the parent's frame.
      GlState.rotate(3.75F * -24.0F, 0.0F, 1.0F, 0.0F);
      // These apply an offset of about (0, -0.458, 0.09) and then a uniform scale of 0.22 on every
      // axis.
      GlState.translate(0.0F, 1.90625F * -0.2402623F, 0.09940299F * 0.9054054F);
      GlState.scale(0.46062502F * 0.47761193F, 29.0F * 0.007586207F, 4.4F * 0.049999997F);
      this.renderer.getTextureManager().bindTexture(this.texture);
      // Only root and body are drawn directly. The arms can be reached only as root's children, so
      // an arm left out of root would not be shown here.
      this.root.render(scale);
      this.body.render(scale);
      GlState.popMatrix();
   }

   public LimbedCreatureModel(Minecraft minecraft) {
      super(minecraft);
      this.textureWidth = 0x1060 & 0xbce;
      this.textureHeight = ~0x1fb7 & 0x40;
      this.root = new ModelPart2(this);
      // The root pivot sits at y = 24 (0.8965517 * 26.76923). The arms keep a zero pivot, so they
      // turn about root's point.
      this.root.setPosition(0.0F, 0.8965517F * 26.76923F, 0.0F);
      this.leftArm = new ModelPart2(this);
      this.leftArm.setPosition(0.0F, 0.0F, 0.0F);
      this.root.addChild(this.leftArm);
      // The left arm is tilted about 0.1745 radians, roughly 10 degrees, on its first axis. The
      // right arm below gets the same amount in the opposite direction.
      this.setSwingAngles(this.leftArm, 1.4658F * 0.11904762F, 0.0F, 0.0F);
      // Each cuboid is added straight to its part's cubes list with the owning part passed in
      // first.
      this.leftArm.cubes
         .add(
            new ModelCuboid(
               this.leftArm,
               0xb5 & ~0x70d4,
               0x37 & ~0x7fa8,
               5.7F * -0.1754386F,
               -13.533334F * 1.0714285F,
               2.4117646F * 3.1512196F,
               0x445 & 0xa8d,
               ~0x79d6 & 0x490f,
               0x509 & ~0x7fbc,
               0.0F,
               (~0x6f7d & 0x921) != 0
            )
         );
      this.rightArm = new ModelPart2(this);
      this.rightArm.setPosition(0.0F, 0.0F, 0.0F);
      this.root.addChild(this.rightArm);
      this.setSwingAngles(this.rightArm, -0.17846592F * 0.9777778F, 0.0F, 0.0F);
      this.rightArm.cubes
         .add(
            new ModelCuboid(
               this.rightArm,
               0x1c2d & ~0x7f4c,
               ~0x7aca & 0x24,
               0.54545456F * -1.8333333F,
               -35.55676F * 0.4021739F,
               0.5F * -19.0F,
               0x40ad & ~0x6bfa,
               ~0x3e60 & 0x1a09,
               0x835 & ~0x6ebc,
               0.0F,
               (0x28ec & 0x1402) != 0
            )
         );
      this.body = new ModelPart2(this);
      // The body is not a child of root, yet its pivot height is also 24 (35.586205 * 0.6744186),
      // so it lines up with the arms.
      this.body.setPosition(0.0F, 35.586205F * 0.6744186F, 0.0F);
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               0x25 & 0x40ee,
               0x86 & 0x102e,
               1.125F * -0.8888889F,
               -10.285714F * 0.19444445F,
               -6.3846154F * 0.939759F,
               ~0x7dfa & 0x1d,
               0x492 & 0x4002,
               ~0x6f5b & 0x804,
               0.0F,
               (0x5001 & 0x54) != 0
            )
         );
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               0xd79 & ~0x7fe6,
               0x1211 & 0x2020,
               -0.10843373F * 9.222222F,
               14.5F * -0.13793103F,
               1.0F,
               0x1005 & 0x4127,
               0x7ca & ~0x7ffd,
               0x2136 & 0x404,
               0.0F,
               (~0x5fff & 0x75a) != 0
            )
         );
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               ~0x5dd6 & 0x812,
               0x105 & ~0x775a,
               2.0F,
               -5.6730766F * 0.88135594F,
               2.0F,
               ~0x3ffc & 0x1c92,
               0xa3 & ~0x5efc,
               0x48e & 0x302,
               0.0F,
               (~0x3db5 & 0x1000) != 0
            )
         );
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               ~0x7eff & 0x2045,
               0x2028 & 0x5a00,
               2.0F,
               1.1111112F * -4.5F,
               -3.75F * 1.3333334F,
               0x4803 & 0x38a,
               0xa03 & 0x4043,
               ~0x2e7d & 0x226e,
               0.0F,
               (~0x3ff2 & 0x2e62) != 0
            )
         );
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               0x2060 & 6,
               0x68d6 & 0x417,
               0.29473683F * -3.3928573F,
               0.8901099F * -17.525927F,
               7.818182F * -0.76744187F,
               0x615 & ~0x77fa,
               0xa2b & 0x10cb,
               ~0x26f0 & 0x62b,
               0.0F,
               (0x2513 & 0x1200) != 0
            )
         );
      // This is the only cuboid whose second-to-last argument is not zero: 1.6818181 * 0.059459463
      // = 0.1. Every other cuboid passes 0.
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               0xa0a & 0xc5,
               0x11 & 0x2688,
               -3.631579F * 0.5507246F,
               -73.55769F * 0.34666666F,
               1.9777777F * -3.0337079F,
               0x4a7 & ~0x3fb8,
               ~0x7de5 & 0x406e,
               0x52b & 0x5b,
               1.6818181F * 0.059459463F,
               (0x3000 & 0x802) != 0
            )
         );
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               0x71ed & ~0x75ca,
               ~0x1fb2 & 0x191d,
               0.2278481F * -22.383333F,
               1.8717948F * -9.189042F,
               0.31325302F * -6.3846154F,
               0x5203 & 0x14b,
               0x1281 & ~0x1f92,
               ~0x7efc & 0x24b,
               0.0F,
               (0x842 & ~0x7cfb) != 0
            )
         );
      this.body
         .cubes
         .add(
            new ModelCuboid(
               this.body,
               0x197d & 0x25,
               0x240d & 0x103d,
               1.75F * -2.9142857F,
               -22.295F * 0.81632656F,
               0.8888889F * -2.25F,
               0x403 & 0x2c3,
               ~0x3b7a & 0x1b23,
               0x983 & 0x4027,
               0.0F,
               (0x516 & 0x800) != 0
            )
         );
   }
}
