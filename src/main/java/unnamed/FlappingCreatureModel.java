/*
 * Draws a twelve-part model relative to a parent part and plays a timed flap. updateState applies
 * the parent's transform and, after a wall-clock interval, starts a flap. It then advances
 * flapTime by the caller's deltaTime, bobs the whole model, and renders every part with one
 * texture. animateFlap reads the same flapping and flapTime to tilt and lower both wings. Because
 * only updateState starts, advances and ends a flap, animateFlap shows wing motion only while
 * updateState has one running.
 */
package unnamed;

public class FlappingCreatureModel extends MapRendererBase {
   public ModelPart2 body;
   public ModelPart2 tail;
   public ModelPart2 neck;
   public ModelPart2 rightWing;
   public ModelPart2 head;
   public ModelPart2 leftWing;
   private final NamespacedId texture;
   private static final float SCALE = 0.25F;
   public ModelPart2 beak;
   private static final long FLAP_PERIOD_MS = 5000L;
   private float flapTime = 0.0F;
   public ModelPart2 crest;
   public ModelPart2 legLeft;
   public ModelPart2 legRight;
   public ModelPart2 chest;
   /**
    * Starts false. updateState sets and clears it; animateFlap only reads it.
    */
   private boolean flapping = (0xb02 & 0x41) != 0;
   public ModelPart2 belly;
   /**
    * Wall-clock milliseconds at which updateState last passed its interval check. It is
    * overwritten on each pass, whether or not a flap starts.
    */
   private long lastUpdateTime = 0x875e55ae089078cbL & 0x78a1aa51d7208404L;

   public void animateFlap(
      Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale
   ) {
      // The base class sets the standard angles first. After that, only the wings' X angle and
      // pivot height are written here; the other parts keep what the base call gave them.
      super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      if (this.flapping) {
         // The divisor works out to 100 and the second factor to pi, so the angle is sin(pi/4 *
         // flapTime/100) radians. That gives 0 at the start, about 0.38 at flapTime 50 and about
         // 0.71 at 100, when the flap ends. Both wings get the same angle.
         float flapAngle = (float)Math.sin(this.flapTime / (1.1923076923076923 * 83.87096774193549) * (0.85 * 3.6959913571644627)
            * (0.25 * 1.0));
         this.leftWing.rotateAngleX = flapAngle;
         this.rightWing.rotateAngleX = flapAngle;
         // The offset is 0.25 * (1 - cos(pi * flapTime / 100)). It moves the pivot smoothly from 0
         // at the start to 0.25 at flapTime 50 and 0.5 at 100.
         float wingOffset = 1.0333334F * 0.24193548F
            * (1.0F - (float)Math.cos(this.flapTime / (112.0 * 0.8928571428571429) * (2.1226977389120223 * 1.48)));
         // Both products equal -3, the pivot height the constructor gives both wings, so the
         // offset is added on top of the rest height.
         this.leftWing.rotationPointY = 0.81609195F * -3.6760564F + wingOffset;
         this.rightWing.rotationPointY = 2.5F * -1.2F + wingOffset;
      } else {
         // With no flap running, the wings go back to zero tilt and the rest pivot of -3. Without
         // this branch they would freeze in their last flap pose.
         this.leftWing.rotateAngleX = 0.0F;
         this.rightWing.rotateAngleX = 0.0F;
         this.leftWing.rotationPointY = -1.9436619F * 1.5434783F;
         this.rightWing.rotationPointY = -24.0F * 0.125F;
      }
   }

   @Override
   public void updateState(PlayerEntity player, ModelPart2 model, float scale, float deltaTime) {
      // Every transform up to the closing popMatrix stays local to this model, so the parent
      // pivot, bob, offset and scale don't affect later drawing.
      GlState.pushMatrix();
      // An unrotated parent part only needs its pivot translation, and that is skipped when the
      // pivot is zero. Otherwise the pivot is applied, then rotations in Z, Y, X order. Each
      // rotation factor is about 57.2958, which turns the part's radians into degrees.
      if (model.rotateAngleX == 0.0F && model.rotateAngleY == 0.0F && model.rotateAngleZ == 0.0F) {
         if (model.rotationPointX != 0.0F || model.rotationPointY != 0.0F || model.rotationPointZ != 0.0F) {
            GlState.translate(model.rotationPointX * scale, model.rotationPointY * scale, model.rotationPointZ * scale);
         }
      } else {
         GlState.translate(model.rotationPointX * scale, model.rotationPointY * scale, model.rotationPointZ * scale);
         if (model.rotateAngleZ != 0.0F) {
            GlState.rotate(model.rotateAngleZ * (630.25354F * 0.09090909F), 0.0F, 0.0F, 1.0F);
         }

         if (model.rotateAngleY != 0.0F) {
            GlState.rotate(model.rotateAngleY * (0.625F * 91.67324F), 0.0F, 1.0F, 0.0F);
         }

         if (model.rotateAngleX != 0.0F) {
            GlState.rotate(model.rotateAngleX * (1.7272727F * 33.171238F), 1.0F, 0.0F, 0.0F);
         }
      }

      // The start interval runs on wall-clock time, so it does not depend on frame rate. The flap
      // itself advances by deltaTime.
      long currentTimeMillis = System.currentTimeMillis();
      // starts a new flap once the interval has passed since the last check
      if (currentTimeMillis - this.lastUpdateTime >= (0x1221fa8L & 0x4288138cL)) {
         if (!this.flapping) {
            this.flapping = (~0x7bfa & 0x241) != 0;
         }

         // This is reset on every pass, even while a flap is running, so the next start is counted
         // from this check and not from the end of the flap.
         this.lastUpdateTime = currentTimeMillis;
      }

      if (this.flapping) {
         // flapTime accumulates deltaTime. Once it reaches 0.421875 * 237.03703 = 100, the flap
         // ends and the timer goes back to 0, which also puts animateFlap's wings back at their
         // start pose.
         this.flapTime += deltaTime;
         if (this.flapTime >= 0.421875F * 237.03703F) {
            this.flapping = (0 & 0x1411) != 0;
            this.flapTime = 0.0F;
         }

         // The bob is -0.1 * sin(pi * flapTime / 100): 0 at both ends and -0.1 at flapTime 50. It
         // runs after the end check, so on the frame a flap ends the timer is already 0 and no bob
         // is added.
         float y = -((float)Math.sin(this.flapTime / (3.9130434782608696 * 25.555555555555554) * (2.5132741228718345 * 1.25))
            * (0.3625F * 0.27586207F));
         GlState.translate(0.0F, y, 0.0F);
      }

      // These apply a fixed offset of (-0.155, -0.075, -0.2) and then a uniform scale of 0.4 on
      // each axis. The pivot, bob and offset all come before the scale, so they are in unscaled
      // units.
      GlState.translate(-0.0062F * 25.0F, 0.24324325F * -0.30833334F, -0.648F * 0.30864197F);
      GlState.scale(0.8125F * 0.4923077F, 0.415F * 0.96385545F, 3.4285715F * 0.11666667F);
      // The texture is bound once before any part renders, so all twelve parts draw from it.
      this.renderer.getTextureManager().bindTexture(this.texture);
      this.leftWing.render(scale);
      this.rightWing.render(scale);
      this.neck.render(scale);
      this.beak.render(scale);
      this.body.render(scale);
      this.chest.render(scale);
      this.head.render(scale);
      this.legRight.render(scale);
      this.belly.render(scale);
      this.legLeft.render(scale);
      this.tail.render(scale);
      this.crest.render(scale);
      GlState.popMatrix();
   }

   public FlappingCreatureModel(Minecraft minecraft) {
      super(minecraft);
      // The texture id is chosen from the shared string table once, at construction, and kept in a
      // final field.
      this.texture = new NamespacedId(Strings.strings[~0x7842 & ~0x68c2 & (0x13bd & 0x77bd)]);
      // Every part is built the same way: texture offsets in the ModelPart2 constructor, a box at
      // its local origin with the given size, a pivot, a rest rotation and a mirror flag. The left
      // wing's pivot works out to (-1, -3, 5).
      this.leftWing = new ModelPart2(this, 0xae & 0xf7a, 0x2106 & 0x818);
      this.leftWing.addBox(0.0F, 0.0F, 0.0F, 0x112 & 0x47, 0x4981 & ~0x7db6, 0x128b & 0x13, 0.0F);
      this.leftWing.setPosition(0.16867469F * -5.9285717F, -2.0833333F * 1.44F, 1.1875F * 4.2105265F);
      this.leftWing.rotateAngleX = 0.0F;
      this.leftWing.rotateAngleY = 0.0F;
      this.leftWing.rotateAngleZ = 0.0F;
      this.leftWing.mirror = (4 & ~0x58fd) != 0;
      this.rightWing = new ModelPart2(this, 0x76 & 0x36, 0x697a & ~0x6f7f);
      this.rightWing.addBox(0.0F, 0.0F, 0.0F, ~0x4ffc & 0x212, 0x4503 & 0x209, 0x5177 & 0x2c83, 0.0F);
      // The right wing's pivot is (6, -3, 5). Both wings start at height -3, the same value
      // animateFlap restores when no flap runs.
      this.rightWing.setPosition(9.0F * 0.6666667F, -4.3448277F * 0.6904762F, 4.5789475F * 1.091954F);
      this.rightWing.rotateAngleX = 0.0F;
      this.rightWing.rotateAngleY = 0.0F;
      this.rightWing.rotateAngleZ = 0.0F;
      this.rightWing.mirror = (0x206 & ~0x37f6) != 0;
      this.neck = new ModelPart2(this, 0x56a3 & 0x963, ~0x7fff & 0x1458);
      this.neck.addBox(0.0F, 0.0F, 0.0F, 0x2205 & 0x1091, 0x50e7 & 0x15, 3 & ~0x6be1, 0.0F);
      this.neck.setPosition(0.0F, 1.9782609F * -3.5384614F, 2.0F);
      this.neck.rotateAngleX = 0.0F;
      this.neck.rotateAngleY = 0.0F;
      this.neck.rotateAngleZ = 0.0F;
      this.neck.mirror = (0xd50 & 0x20a9) != 0;
      this.beak = new ModelPart2(this, 0x211c & 0x4c9c, ~0x3fdf & 0x2202);
      this.beak.addBox(0.0F, 0.0F, 0.0F, ~0x7fee & 0x1a21, 0x2d87 & 0x4225, ~0x3fb0 & 0xa2, 0.0F);
      this.beak.setPosition(0.11111111F * 54.0F, 0.7209302F * -9.709678F, 2.0F);
      this.beak.rotateAngleX = 0.0F;
      this.beak.rotateAngleY = 0.0F;
      this.beak.rotateAngleZ = 0.0F;
      this.beak.mirror = (0x802 & ~0x19b6) != 0;
      this.body = new ModelPart2(this, ~0x7da3 & 0x2023, 0x4817 & 0x248f);
      this.body.addBox(0.0F, 0.0F, 0.0F, 0xb05 & 0x1b, 0x504b & 0x2013, 0x180f & ~0x7fec, 0.0F);
      this.body.setPosition(6.3076925F * 0.9512195F, 0.509434F * -11.777778F, 53.333332F * 0.09375F);
      // The body's rest tilt is about -0.1487 radians, the same as the chest. The head tilts about
      // -0.297, while the belly and both legs share a small tilt of about -0.0372.
      this.body.rotateAngleX = 1.9302325F * -0.07704481F;
      this.body.rotateAngleY = 0.0F;
      this.body.rotateAngleZ = 0.0F;
      this.body.mirror = (0x2616 & ~0x7fd7) != 0;
      this.chest = new ModelPart2(this, 0x52f & 0x1a, 0x207 & 0x5027);
      this.chest.addBox(0.0F, 0.0F, 0.0F, 0x20a9 & 0x4503, ~0x753c & 0x100b, 0x243 & 0x318b, 0.0F);
      this.chest.setPosition(0.0F, -30.63158F * 0.19587629F, 7.7678566F * 0.6436782F);
      this.chest.rotateAngleX = 1.0F * -0.1487144F;
      this.chest.rotateAngleY = 0.0F;
      this.chest.rotateAngleZ = 0.0F;
      this.chest.mirror = (~0x78ff & 0x2010) != 0;
      this.head = new ModelPart2(this, 0x604a & ~0x7beb, 0x204d & 0x458f);
      this.head.addBox(0.0F, -3.7125F * 0.2962963F, 0.0F, 0x82f & 0x315, 0x37 & 0x2045, 0x3006 & ~0x76f9, 0.0F);
      this.head.setPosition(1.0F, -12.464F * 0.65789473F, 2.0F);
      this.head.rotateAngleX = -4.1640744F * 0.071428575F;
      this.head.rotateAngleY = 0.0F;
      this.head.rotateAngleZ = 0.0F;
      this.head.mirror = (0x2102 & ~0x77ee) != 0;
      this.legRight = new ModelPart2(this, ~0x5dd0 & 0x486e, 0x401c & 0x2c98);
      this.legRight.addBox(0.0F, 0.0F, 0.0F, 0x4105 & 0x30cd, ~0x5ffa & 0x140e, 0x44ec & 0x206, 0.0F);
      this.legRight.setPosition(1.0F, 0.7027027F * -12.807693F, 0.8F * -1.25F);
      this.legRight.rotateAngleX = 0.30337077F * -0.12255172F;
      this.legRight.rotateAngleY = 0.0F;
      this.legRight.rotateAngleZ = 0.0F;
      this.legRight.mirror = (0x1058 & 0x2823) != 0;
      this.belly = new ModelPart2(this, 0x5440 & ~0x7e6d, ~0x7ee2 & 0x443d);
      this.belly.addBox(0.0F, 0.0F, 0.0F, 0x601 & 0x7859, 0x1405 & ~0x75dc, 0x1002 & 0x6303, 0.0F);
      this.belly.setPosition(30.384615F * 0.16455697F, 0.3125F * -32.0F, 0.0F);
      this.belly.rotateAngleX = 1.7F * -0.021867946F;
      this.belly.rotateAngleY = 0.0F;
      this.belly.rotateAngleZ = 0.0F;
      this.belly.mirror = (3 & ~0x3bdf) != 0;
      this.legLeft = new ModelPart2(this, 0x2000 & 0x5400, 0x129b & 0x4139);
      this.legLeft.addBox(0.0F, 0.0F, 0.0F, 0x201 & ~0x13ee, ~0x6f1e & 0x907, 0x2902 & 0x28a, 0.0F);
      this.legLeft.setPosition(1.0F, -11.06383F * 0.90384614F, 0.0F);
      this.legLeft.rotateAngleX = -0.0471843F * 0.7878788F;
      this.legLeft.rotateAngleY = 0.0F;
      this.legLeft.rotateAngleZ = 0.0F;
      this.legLeft.mirror = (0x6541 & 0x814) != 0;
      this.tail = new ModelPart2(this, 0x8a & 0x2001, 0x461 & 0x4010);
      this.tail.addBox(0.0F, 0.0F, 0.0F, 0x603 & 0x6001, ~0x74e6 & 0x20c1, 0x401b & 0x601, 0.0F);
      this.tail.setPosition(0.0F, -10.074627F * 0.8933333F, 0.0F);
      this.tail.rotateAngleX = 0.0F;
      this.tail.rotateAngleY = 0.0F;
      this.tail.rotateAngleZ = 0.0F;
      this.tail.mirror = (~0xf2e & 0xc06) != 0;
      this.crest = new ModelPart2(this, ~0x3dfb & 0x403, 0x2006 & ~0x7fd7);
      this.crest.addBox(0.0F, 0.0F, 0.0F, 0xf3 & ~0x7ef6, 0x401 & 0x2121, 0x41 & ~0x7aca, 0.0F);
      this.crest.setPosition(0.0F, -1.3146068F * 6.8461537F, 1.0F);
      this.crest.rotateAngleX = 0.0F;
      this.crest.rotateAngleY = 0.0F;
      this.crest.rotateAngleZ = 0.0F;
      this.crest.mirror = (0x4142 & 0xe21) != 0;
   }
}
