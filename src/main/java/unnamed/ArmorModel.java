/*
 * Builds a thin posed biped whose parts follow a PosedEntity's stored pose, plus four extra parts:
 * two inner arm pieces, a yoke and a cape, all drawn after the biped. The inherited setAngles
 * first applies the head, body, arm and leg pose. This class's override then sets part visibility
 * from the entity, re-places the legs and turns the extra parts. render draws the biped, then the
 * four extra parts inside one pushed matrix; the extra parts take the body pose, while the cape
 * turns only with the entity's yaw.
 */
package unnamed;

public class ArmorModel extends PosedBipedModel {
   public ModelPart2 yoke;
   public ModelPart2 leftArm2;
   public ModelPart2 rightArm2;
   public ModelPart2 cape;

   public ArmorModel() {
      this(0.0F);
   }

   @Override
   public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
      super.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
      // The push here and the pop at the end keep the halving or the sneak shift from leaking into
      // later drawing.
      GlState.pushMatrix();
      if(this.visible) {
         // When visible is set, the extra parts are drawn at half size on every axis, then moved
         // 24 × scale along Y in that halved space.
         float nHeadYaw = 2.0F;
         GlState.scale(1.0F / nHeadYaw, 1.0F / nHeadYaw, 1.0F / nHeadYaw);
         GlState.translate(0.0F, 24.0F * scale, 0.0F);
         this.rightArm2.render(scale);
         this.leftArm2.render(scale);
         this.yoke.render(scale);
         this.cape.render(scale);
      } else {
         // Otherwise a sneaking entity moves the extra parts 0.2 along Y before they are drawn.
         if(entity.isSneaking()) {
            GlState.translate(0.0F, 0.2F, 0.0F);
         }

         this.rightArm2.render(scale);
         this.leftArm2.render(scale);
         this.yoke.render(scale);
         this.cape.render(scale);
      }

      GlState.popMatrix();
   }

   @Override
   public void adjustRightArm(float ageInTicks) {
      // Forces the right arm visible while the inherited adjustment runs, so that code sees a
      // shown arm, then puts the entity-driven flag back.
      boolean initialMirror = this.rightArm.showModel;
      this.rightArm.showModel = true;
      super.adjustRightArm(ageInTicks);
      this.rightArm.showModel = initialMirror;
   }

   public ArmorModel(float scale) {
      // Uses a 64 by 64 texture; the scale argument inflates every box, and each ModelPart2 gets
      // its texture offset here.
      super(scale, 64, 64);
      this.head = new ModelPart2(this, 0, 0);
      this.head.addBox(-1.0F, -7.0F, -1.0F, 2, 7, 2, scale);
      this.head.setPivot(0.0F, 0.0F, 0.0F);
      this.body = new ModelPart2(this, 0, 26);
      this.body.addBox(-6.0F, 0.0F, -1.5F, 12, 3, 3, scale);
      this.body.setPivot(0.0F, 0.0F, 0.0F);
      this.rightArm = new ModelPart2(this, 24, 0);
      this.rightArm.addBox(-2.0F, -2.0F, -1.0F, 2, 12, 2, scale);
      this.rightArm.setPivot(-5.0F, 2.0F, 0.0F);
      this.leftArm = new ModelPart2(this, 32, 16);
      this.leftArm.mirror = true;
      this.leftArm.addBox(0.0F, -2.0F, -1.0F, 2, 12, 2, scale);
      this.leftArm.setPivot(5.0F, 2.0F, 0.0F);
      this.rightLeg = new ModelPart2(this, 8, 0);
      this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, scale);
      this.rightLeg.setPivot(-1.9F, 12.0F, 0.0F);
      this.leftLeg = new ModelPart2(this, 40, 16);
      this.leftLeg.mirror = true;
      this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 11, 2, scale);
      this.leftLeg.setPivot(1.9F, 12.0F, 0.0F);
      this.rightArm2 = new ModelPart2(this, 16, 0);
      this.rightArm2.addBox(-3.0F, 3.0F, -1.0F, 2, 7, 2, scale);
      this.rightArm2.setPivot(0.0F, 0.0F, 0.0F);
      this.rightArm2.showModel = true;
      this.leftArm2 = new ModelPart2(this, 48, 16);
      this.leftArm2.addBox(1.0F, 3.0F, -1.0F, 2, 7, 2, scale);
      this.leftArm2.setPivot(0.0F, 0.0F, 0.0F);
      this.yoke = new ModelPart2(this, 0, 48);
      this.yoke.addBox(-4.0F, 10.0F, -1.0F, 8, 2, 2, scale);
      this.yoke.setPivot(0.0F, 0.0F, 0.0F);
      this.cape = new ModelPart2(this, 0, 32);
      this.cape.addBox(-6.0F, 11.0F, -6.0F, 12, 1, 12, scale);
      this.cape.setPivot(0.0F, 12.0F, 0.0F);
   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
      if(entity instanceof PosedEntity) {
         PosedEntity nHeadYaw = (PosedEntity)entity;
         this.leftArm.showModel = nHeadYaw.hasArms();
         this.rightArm.showModel = nHeadYaw.hasArms();
         this.cape.showModel = !nHeadYaw.hidesCape();
         // Resets the leg pivots to Y 12, overriding the Y 11 the inherited pose has just set.
         this.leftLeg.setPivot(1.9F, 12.0F, 0.0F);
         this.rightLeg.setPivot(-1.9F, 12.0F, 0.0F);
         // 0.017453292 is π/180, so pose degrees become radians: a body pose X of 90 gives about
         // 1.571.
         this.rightArm2.rotateAngleX = 0.017453292F * nHeadYaw.getBodyPose().getX();
         this.rightArm2.rotateAngleY = 0.017453292F * nHeadYaw.getBodyPose().getY();
         this.rightArm2.rotateAngleZ = 0.017453292F * nHeadYaw.getBodyPose().getZ();
         this.leftArm2.rotateAngleX = 0.017453292F * nHeadYaw.getBodyPose().getX();
         this.leftArm2.rotateAngleY = 0.017453292F * nHeadYaw.getBodyPose().getY();
         this.leftArm2.rotateAngleZ = 0.017453292F * nHeadYaw.getBodyPose().getZ();
         this.yoke.rotateAngleX = 0.017453292F * nHeadYaw.getBodyPose().getX();
         this.yoke.rotateAngleY = 0.017453292F * nHeadYaw.getBodyPose().getY();
         this.yoke.rotateAngleZ = 0.017453292F * nHeadYaw.getBodyPose().getZ();
         float multiplier = (nHeadYaw.getLeftLegPose().getX() + nHeadYaw.getRightLegPose().getX()) / 2.0F;
         float degrees = (nHeadYaw.getLeftLegPose().getY() + nHeadYaw.getRightLegPose().getY()) / 2.0F;
         float scale2 = (nHeadYaw.getLeftLegPose().getZ() + nHeadYaw.getRightLegPose().getZ()) / 2.0F;
         this.cape.rotateAngleX = 0.0F;
         // The cape ignores the pose and turns with the entity's yaw, negated and in radians: a
         // yaw of 90 gives about -1.571.
         this.cape.rotateAngleY = 0.017453292F * -entity.rotationYaw;
         this.cape.rotateAngleZ = 0.0F;
      }

   }
}
