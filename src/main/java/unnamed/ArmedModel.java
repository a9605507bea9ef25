/*
 * Builds a biped whose arms and legs are thin 2x2 boxes 30 units long, with every part lifted by
 * 14 units, and poses it each frame. setAngles lets the parent compute a normal pose, then halves
 * and clamps the limb swing, overrides the arms when holdingItem is set, and resets pivots so the
 * long limbs hang from the raised body. Both flags are public fields read only in setAngles, so
 * the caller sets them before posing.
 */
package unnamed;

public class ArmedModel extends BipedModel {
	/**
	 * When true, setAngles moves the head pivot by 5 units, after the hat has already copied the
	 * head's pose.
	 */
	public boolean sneaking;
	/**
	 * When true, setAngles fixes both arms at -0.5 radians pitch and splays them by ±0.05 on Z.
	 */
	public boolean holdingItem;
	
	public ArmedModel(float scale) {
		super(0.0F, -14.0F, 64, 32);
		// Matches the -14 passed to the parent constructor; each pivot Y below adds it.
		float yOffset = -14.0F;
		// The hat is rebuilt here, half a unit smaller than scale, from texture offset 0,16.
		this.hat = new ModelPart2(this, 0, 16);
		this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale - 0.5F);
		this.hat.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.body = new ModelPart2(this, 32, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, 0.0F + yOffset, 0.0F);
		this.rightArm = new ModelPart2(this, 56, 0);
		this.rightArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.rightArm.setRotationPoint(-3.0F, 2.0F + yOffset, 0.0F);
		this.leftArm = new ModelPart2(this, 56, 0);
		this.leftArm.mirror = true;
		this.leftArm.addBox(-1.0F, -2.0F, -1.0F, 2, 30, 2, scale);
		this.leftArm.setRotationPoint(5.0F, 2.0F + yOffset, 0.0F);
		this.rightLeg = new ModelPart2(this, 56, 0);
		this.rightLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F + yOffset, 0.0F);
		this.leftLeg = new ModelPart2(this, 56, 0);
		this.leftLeg.mirror = true;
		this.leftLeg.addBox(-1.0F, 0.0F, -1.0F, 2, 30, 2, scale);
		this.leftLeg.setRotationPoint(2.0F, 12.0F + yOffset, 0.0F);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
		super.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
		this.head.showModel = true;
		float yOffset = -14.0F;
		this.body.rotateAngleX = 0.0F;
		this.body.rotationPointY = 0.0F + yOffset;
		this.body.rotationPointZ = -0.0F;
		this.rightLeg.rotateAngleX -= 0.0F;
		this.leftLeg.rotateAngleX -= 0.0F;
		// Halving and then clamping to ±0.4 limits the swing: a parent angle of 1.0 becomes 0.5
		// and is cut to 0.4, while 0.6 becomes 0.3 and passes.
		this.rightArm.rotateAngleX = (float)(this.rightArm.rotateAngleX * 0.5);
		this.leftArm.rotateAngleX = (float)(this.leftArm.rotateAngleX * 0.5);
		this.rightLeg.rotateAngleX = (float)(this.rightLeg.rotateAngleX * 0.5);
		this.leftLeg.rotateAngleX = (float)(this.leftLeg.rotateAngleX * 0.5);
		float limit = 0.4F;
		if (this.rightArm.rotateAngleX > limit) {
			this.rightArm.rotateAngleX = limit;
		}

		if (this.leftArm.rotateAngleX > limit) {
			this.leftArm.rotateAngleX = limit;
		}

		if (this.rightArm.rotateAngleX < -limit) {
			this.rightArm.rotateAngleX = -limit;
		}

		if (this.leftArm.rotateAngleX < -limit) {
			this.leftArm.rotateAngleX = -limit;
		}

		if (this.rightLeg.rotateAngleX > limit) {
			this.rightLeg.rotateAngleX = limit;
		}

		if (this.leftLeg.rotateAngleX > limit) {
			this.leftLeg.rotateAngleX = limit;
		}

		if (this.rightLeg.rotateAngleX < -limit) {
			this.rightLeg.rotateAngleX = -limit;
		}

		if (this.leftLeg.rotateAngleX < -limit) {
			this.leftLeg.rotateAngleX = -limit;
		}

		// Runs after the clamp, so the -0.5 pitch stands even though it exceeds the limit.
		if (this.holdingItem) {
			this.rightArm.rotateAngleX = -0.5F;
			this.leftArm.rotateAngleX = -0.5F;
			this.rightArm.rotateAngleZ = 0.05F;
			this.leftArm.rotateAngleZ = -0.05F;
		}

		this.rightArm.rotationPointZ = 0.0F;
		this.leftArm.rotationPointZ = 0.0F;
		this.rightLeg.rotationPointZ = 0.0F;
		this.leftLeg.rotationPointZ = 0.0F;
		// Leg pivots end at Y -5 here, three units above the -2 set in the constructor.
		this.rightLeg.rotationPointY = 9.0F + yOffset;
		this.leftLeg.rotationPointY = 9.0F + yOffset;
		this.head.rotationPointZ = -0.0F;
		this.head.rotationPointY = yOffset + 1.0F;
		// Copies the head pose so the hat moves with it; because this precedes the sneaking shift,
		// the hat keeps the unshifted pivot.
		this.hat.rotationPointX = this.head.rotationPointX;
		this.hat.rotationPointY = this.head.rotationPointY;
		this.hat.rotationPointZ = this.head.rotationPointZ;
		this.hat.rotateAngleX = this.head.rotateAngleX;
		this.hat.rotateAngleY = this.head.rotateAngleY;
		this.hat.rotateAngleZ = this.head.rotateAngleZ;
		if (this.sneaking) {
			this.head.rotationPointY -= 1.0F * 5.0F;
		}

	}
}
