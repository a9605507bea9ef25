/*
 * Builds and poses a winged creature model in two postures, chosen by whether the entity, cast to
 * Bat, is resting. The constructor links the parts into a tree: the ears hang under the head, the
 * front legs under the body, and each paw under its leg. render therefore draws only the head and
 * the body, and it calls setAngles first, so each draw uses freshly computed angles.
 */
package unnamed;

public class SpiderModel extends AbstractModel {
   private final ModelPart2 body;
   private final ModelPart2 rightFrontLeg;
   private final ModelPart2 leftFrontPaw;
   private final ModelPart2 leftFrontLeg;
   private final ModelPart2 head;
   private final ModelPart2 rightFrontPaw;

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      this.head.render(scale);
      this.body.render(scale);
   }

   public SpiderModel() {
      this.textureWidth = 64;
      this.textureHeight = 64;
      this.head = new ModelPart2(this, 0, 0);
      this.head.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6);
      ModelPart2 leftEar = new ModelPart2(this, 24, 0);
      leftEar.addBox(-4.0F, -6.0F, -2.0F, 3, 4, 1);
      this.head.addChild(leftEar);
      ModelPart2 rightEar = new ModelPart2(this, 24, 0);
      rightEar.mirror = true;
      rightEar.addBox(1.0F, -6.0F, -2.0F, 3, 4, 1);
      this.head.addChild(rightEar);
      this.body = new ModelPart2(this, 0, 16);
      this.body.addBox(-3.0F, 4.0F, -3.0F, 6, 12, 6);
      // setTextureOffset switches the offset before the second box, so the body's lower piece is
      // drawn from row 34.
      this.body.setTextureOffset(0, 34).addBox(-5.0F, 16.0F, 0.0F, 10, 6, 1);
      this.leftFrontLeg = new ModelPart2(this, 42, 0);
      this.leftFrontLeg.addBox(-12.0F, 1.0F, 1.5F, 10, 16, 1);
      this.leftFrontPaw = new ModelPart2(this, 24, 16);
      // The paw pivot sits at its leg's outer box corner, so as a child of the leg it hinges at
      // that edge.
      this.leftFrontPaw.setPivot(-12.0F, 1.0F, 1.5F);
      this.leftFrontPaw.addBox(-8.0F, 1.0F, 0.0F, 8, 12, 1);
      this.rightFrontLeg = new ModelPart2(this, 42, 0);
      this.rightFrontLeg.mirror = true;
      this.rightFrontLeg.addBox(2.0F, 1.0F, 1.5F, 10, 16, 1);
      this.rightFrontPaw = new ModelPart2(this, 24, 16);
      this.rightFrontPaw.mirror = true;
      this.rightFrontPaw.setPivot(12.0F, 1.0F, 1.5F);
      this.rightFrontPaw.addBox(0.0F, 1.0F, 0.0F, 8, 12, 1);
      this.body.addChild(this.leftFrontLeg);
      this.body.addChild(this.rightFrontLeg);
      this.leftFrontLeg.addChild(this.leftFrontPaw);
      this.rightFrontLeg.addChild(this.rightFrontPaw);
   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      // Any entity that is not a Bat throws ClassCastException here.
      if(((Bat)entity).isResting()) {
         float degrees = 57.295776F;
         this.head.rotateAngleX = headPitch / 57.295776F;
         // Resting turns the head and body by π to hang the model upside down, and the yaw is
         // reversed: a head yaw of 30 degrees gives π − 0.524 ≈ 2.618.
         this.head.rotateAngleY = 3.1415927F - netHeadYaw / 57.295776F;
         this.head.rotateAngleZ = 3.1415927F;
         this.head.setPivot(0.0F, -2.0F, 0.0F);
         this.leftFrontLeg.setPivot(-3.0F, 0.0F, 3.0F);
         this.rightFrontLeg.setPivot(3.0F, 0.0F, 3.0F);
         this.body.rotateAngleX = 3.1415927F;
         // Fixed folded angles of about -9, -72 and -99 degrees in radians; the right side copies
         // X and negates Y to mirror the left.
         this.leftFrontLeg.rotateAngleX = -0.15707964F;
         this.leftFrontLeg.rotateAngleY = -1.2566371F;
         this.leftFrontPaw.rotateAngleY = -1.7278761F;
         this.rightFrontLeg.rotateAngleX = this.leftFrontLeg.rotateAngleX;
         this.rightFrontLeg.rotateAngleY = -this.leftFrontLeg.rotateAngleY;
         this.rightFrontPaw.rotateAngleY = -this.leftFrontPaw.rotateAngleY;
      } else {
         float degrees = 57.295776F;
         this.head.rotateAngleX = headPitch / 57.295776F;
         this.head.rotateAngleY = netHeadYaw / 57.295776F;
         this.head.rotateAngleZ = 0.0F;
         // The pivots moved by the resting branch are put back to zero; otherwise they would carry
         // over from an earlier rest.
         this.head.setPivot(0.0F, 0.0F, 0.0F);
         this.leftFrontLeg.setPivot(0.0F, 0.0F, 0.0F);
         this.rightFrontLeg.setPivot(0.0F, 0.0F, 0.0F);
         // 0.7853982 is π/4, a 45 degree tilt, plus a bob of 0.15 times the wave value.
         this.body.rotateAngleX = 0.7853982F + MathHelper.wave(ageInTicks * 0.1F) * 0.15F;
         this.body.rotateAngleY = 0.0F;
         // Legs flap by π/4 times the wave value, at 13 times the rate of the body bob; the paws
         // follow at half that angle, mirrored on the right.
         this.leftFrontLeg.rotateAngleY = MathHelper.wave(ageInTicks * 1.3F) * 3.1415927F * 0.25F;
         this.rightFrontLeg.rotateAngleY = -this.leftFrontLeg.rotateAngleY;
         this.leftFrontPaw.rotateAngleY = this.leftFrontLeg.rotateAngleY * 0.5F;
         this.rightFrontPaw.rotateAngleY = -this.leftFrontLeg.rotateAngleY * 0.5F;
      }

   }
}
