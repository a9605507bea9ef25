/*
 * Poses a biped from a PosedEntity's stored head, body, arm and leg angles instead of from its
 * motion. setAngles reads each pose in degrees and converts it to radians, sets fixed pivots for
 * the head and legs, and copies the head onto the hat. For any other entity the parts are left as
 * they were, and setRotationAngles is never reached from this path.
 */
package unnamed;

public class PosedBipedModel extends BipedModel {
   public PosedBipedModel(float scale) {
      // Defaults to a 64 by 32 texture; subclasses pass their own size through the protected
      // constructor.
      this(scale, 64, 32);
   }

   protected PosedBipedModel(float scale, int textureWidth, int textureHeight) {
      super(scale, 0.0F, textureWidth, textureHeight);
   }

   @Override
   public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity) {
      if(entity instanceof PosedEntity) {
         PosedEntity multiplier = (PosedEntity)entity;
         // 0.017453292 is π/180: a head pose Y of 45 degrees gives about 0.785 radians.
         this.head.rotateAngleX = 0.017453292F * multiplier.getHeadPose().getX();
         this.head.rotateAngleY = 0.017453292F * multiplier.getHeadPose().getY();
         this.head.rotateAngleZ = 0.017453292F * multiplier.getHeadPose().getZ();
         this.head.setPivot(0.0F, 1.0F, 0.0F);
         this.body.rotateAngleX = 0.017453292F * multiplier.getBodyPose().getX();
         this.body.rotateAngleY = 0.017453292F * multiplier.getBodyPose().getY();
         this.body.rotateAngleZ = 0.017453292F * multiplier.getBodyPose().getZ();
         this.leftArm.rotateAngleX = 0.017453292F * multiplier.getLeftArmPose().getX();
         this.leftArm.rotateAngleY = 0.017453292F * multiplier.getLeftArmPose().getY();
         this.leftArm.rotateAngleZ = 0.017453292F * multiplier.getLeftArmPose().getZ();
         this.rightArm.rotateAngleX = 0.017453292F * multiplier.getRightArmPose().getX();
         this.rightArm.rotateAngleY = 0.017453292F * multiplier.getRightArmPose().getY();
         this.rightArm.rotateAngleZ = 0.017453292F * multiplier.getRightArmPose().getZ();
         this.leftLeg.rotateAngleX = 0.017453292F * multiplier.getLeftLegPose().getX();
         this.leftLeg.rotateAngleY = 0.017453292F * multiplier.getLeftLegPose().getY();
         this.leftLeg.rotateAngleZ = 0.017453292F * multiplier.getLeftLegPose().getZ();
         this.leftLeg.setPivot(1.9F, 11.0F, 0.0F);
         this.rightLeg.rotateAngleX = 0.017453292F * multiplier.getRightLegPose().getX();
         this.rightLeg.rotateAngleY = 0.017453292F * multiplier.getRightLegPose().getY();
         this.rightLeg.rotateAngleZ = 0.017453292F * multiplier.getRightLegPose().getZ();
         this.rightLeg.setPivot(-1.9F, 11.0F, 0.0F);
         // Runs last so that the hat gets the head's final rotation and pivot.
         copyAngles(this.head, this.hat);
      }

   }

   public PosedBipedModel() {
      this(0.0F);
   }
}
