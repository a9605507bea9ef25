/*
 * Small model of twelve parts posed for a GuardEntity. The constructor builds each part with a
 * texture offset, box, pivot, mirroring and a resting angle. setRotationAngles drives the head,
 * ears and nose from look angles, and the legs, arms and folds from the guard's attack progress.
 * render poses first, then draws every part at full size or, when visible is set, the head group
 * at full size and the rest halved.
 */
package unnamed;

public class VillagerModel extends AbstractModel
{
	private final float defaultOffset;
	ModelPart2 rightArm;
	ModelPart2 snout;
	ModelPart2 leftLeg;
	ModelPart2 leftEar;
	ModelPart2 rightLeg;
	ModelPart2 nose;
	ModelPart2 body;
	ModelPart2 head;
	ModelPart2 rightArmFold;
	ModelPart2 leftArmFold;
	ModelPart2 rightEar;
	ModelPart2 leftArm;
	/**
	 * Holds sin(progress * PI), recomputed on every setRotationAngles call.
	 */
	private float armSwing = 0.0F;

	public VillagerModel()
	{
		this.defaultOffset = 0.0F;
		this.addBox(MessageConstants.strings[0x15fb & 0x6a7b], 0, 0);
		this.addBox(StringTable2.strings[0x37c & 0x107f], 0, 24);
		this.addBox(StringTable2.strings[0x87d & ~0x7f80], 0, 10);
		this.addBox(StringTable2.strings[~0x7581 & 0x107f], 6, 10);
		this.rightArm = new ModelPart2(this, 26, 24);
		this.rightArm.addCuboid(-1.0F, 5.5F, -3.7F, 2, 1, 7);
		this.rightArm.setRotationPoint(3.0F, 17.5F, 3.7F);
		this.rightArm.mirror = true;
		this.setPartRotation(this.rightArm, 0.0F, 0.0F, 0.0F);
		this.leftArm = new ModelPart2(this, 8, 24);
		this.leftArm.addCuboid(-1.0F, 5.5F, -3.7F, 2, 1, 7);
		this.leftArm.setRotationPoint(-3.0F, 17.5F, 3.7F);
		this.leftArm.mirror = true;
		this.setPartRotation(this.leftArm, 0.0F, 0.0F, 0.0F);
		this.rightLeg = new ModelPart2(this, 30, 15);
		this.rightLeg.addCuboid(-1.0F, 0.0F, 0.0F, 2, 4, 5);
		this.rightLeg.setRotationPoint(3.0F, 17.5F, 3.7F);
		this.rightLeg.mirror = true;
		// -0.34906584 rad is -20 degrees; the legs, body and snout share this resting tilt.
		this.setPartRotation(this.rightLeg, -0.34906584F, 0.0F, 0.0F);
		this.leftLeg = new ModelPart2(this, 16, 15);
		this.leftLeg.addCuboid(-1.0F, 0.0F, 0.0F, 2, 4, 5);
		this.leftLeg.setRotationPoint(-3.0F, 17.5F, 3.7F);
		this.leftLeg.mirror = true;
		this.setPartRotation(this.leftLeg, -0.34906584F, 0.0F, 0.0F);
		this.body = new ModelPart2(this, 0, 0);
		this.body.addCuboid(-3.0F, -2.0F, -10.0F, 6, 5, 10);
		this.body.setRotationPoint(0.0F, 19.0F, 8.0F);
		this.body.mirror = true;
		this.setPartRotation(this.body, -0.34906584F, 0.0F, 0.0F);
		this.rightArmFold = new ModelPart2(this, 8, 15);
		this.rightArmFold.addCuboid(-1.0F, 0.0F, -1.0F, 2, 7, 2);
		this.rightArmFold.setRotationPoint(3.0F, 17.0F, -1.0F);
		this.rightArmFold.mirror = true;
		// The folds rest at -0.17453292 rad, i.e. -10 degrees.
		this.setPartRotation(this.rightArmFold, -0.17453292F, 0.0F, 0.0F);
		this.leftArmFold = new ModelPart2(this, 0, 15);
		this.leftArmFold.addCuboid(-1.0F, 0.0F, -1.0F, 2, 7, 2);
		this.leftArmFold.setRotationPoint(-3.0F, 17.0F, -1.0F);
		this.leftArmFold.mirror = true;
		this.setPartRotation(this.leftArmFold, -0.17453292F, 0.0F, 0.0F);
		this.head = new ModelPart2(this, 32, 0);
		this.head.addCuboid(-2.5F, -4.0F, -5.0F, 5, 4, 5);
		this.head.setRotationPoint(0.0F, 16.0F, -1.0F);
		this.head.mirror = true;
		this.setPartRotation(this.head, 0.0F, 0.0F, 0.0F);
		this.leftEar = new ModelPart2(this, 52, 0);
		this.leftEar.addCuboid(-2.5F, -9.0F, -1.0F, 2, 5, 1);
		this.leftEar.setRotationPoint(0.0F, 16.0F, -1.0F);
		this.leftEar.mirror = true;
		// The ears splay outward by 0.2617994 rad (15 degrees) in opposite directions, matching
		// the offsets reapplied in setRotationAngles.
		this.setPartRotation(this.leftEar, 0.0F, -0.2617994F, 0.0F);
		this.rightEar = new ModelPart2(this, 58, 0);
		this.rightEar.addCuboid(0.5F, -9.0F, -1.0F, 2, 5, 1);
		this.rightEar.setRotationPoint(0.0F, 16.0F, -1.0F);
		this.rightEar.mirror = true;
		this.setPartRotation(this.rightEar, 0.0F, 0.2617994F, 0.0F);
		this.snout = new ModelPart2(this, 52, 6);
		this.snout.addCuboid(-1.5F, -1.5F, 0.0F, 3, 3, 2);
		this.snout.setRotationPoint(0.0F, 20.0F, 7.0F);
		this.snout.mirror = true;
		this.setPartRotation(this.snout, -0.3490659F, 0.0F, 0.0F);
		this.nose = new ModelPart2(this, 32, 9);
		this.nose.addCuboid(-0.5F, -2.5F, -5.5F, 1, 1, 1);
		this.nose.setRotationPoint(0.0F, 16.0F, -1.0F);
		this.nose.mirror = true;
		this.setPartRotation(this.nose, 0.0F, 0.0F, 0.0F);
	}

	@Override
	public void setLivingAnimations(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
	{
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		// Fraction of the current tick passed to getAttackProgress; e.g. ageInTicks 100.25 with
		// ticksExisted 100 gives 0.25.
		float tickFraction = ageInTicks - entity.ticksExisted;
		// The cast requires a GuardEntity; any other entity throws ClassCastException.
		GuardEntity guard = (GuardEntity)entity;
		ModelPart2 nosePart = this.nose;
		ModelPart2 headPart = this.head;
		ModelPart2 leftEarPart = this.leftEar;
		ModelPart2 rightEarPart = this.rightEar;
		// 0.017453292 is PI / 180, converting degrees to radians; the same pitch goes to the head,
		// both ears and the nose so they tilt together.
		float pitch = headPitch * 0.017453292F;
		rightEarPart.rotateAngleX = pitch;
		leftEarPart.rotateAngleX = pitch;
		headPart.rotateAngleX = pitch;
		nosePart.rotateAngleX = pitch;
		this.nose.rotateAngleY = this.head.rotateAngleY = netHeadYaw * 0.017453292F;
		// The ears keep their 15-degree splay around the head yaw.
		this.leftEar.rotateAngleY = this.nose.rotateAngleY - 0.2617994F;
		this.rightEar.rotateAngleY = this.nose.rotateAngleY + 0.2617994F;
		// sin(progress * PI) rises from 0 to 1 at progress 0.5 and falls back to 0 at 1.
		this.armSwing = MathHelper.sin(guard.getAttackProgress(tickFraction) * (float)Math.PI);
		// Legs go from -21 degrees at swing 0 to 29 at swing 1, and arms from 0 to 50. Folds go
		// from -11 to -51, opposite to the other parts.
		this.rightLeg.rotateAngleX = this.leftLeg.rotateAngleX = (this.armSwing * 50.0F - 21.0F) * 0.017453292F;
		this.rightArm.rotateAngleX = this.leftArm.rotateAngleX = this.armSwing * 50.0F * 0.017453292F;
		this.rightArmFold.rotateAngleX = this.leftArmFold.rotateAngleX = (this.armSwing * -40.0F - 11.0F) * 0.017453292F;
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		if (this.visible)
		{
			// head parts drawn on their own, the rest at half size
			float babyScale = 2.0F;
			GlState.pushMatrix();
			// The head group is shifted 5 * scale in Y and 2 * scale in Z, and drawn at full size.
			float translate_up = 5.0F * scale;
			float translate_forward = 2.0F * scale;
			GlState.translate(0.0F, translate_up, translate_forward);
			this.head.render(scale);
			this.rightEar.render(scale);
			this.leftEar.render(scale);
			this.nose.render(scale);
			GlState.popMatrix();
			GlState.pushMatrix();
			GlState.scale(1.0F / babyScale, 1.0F / babyScale, 1.0F / babyScale);
			// After halving, the 24 * scale shift maps y 24 onto itself ((24 + 24) / 2), keeping
			// the model's bottom line in place.
			GlState.translate(0.0F, 24.0F * scale, 0.0F);
			this.rightArm.render(scale);
			this.leftArm.render(scale);
			this.rightLeg.render(scale);
			this.leftLeg.render(scale);
			this.body.render(scale);
			this.rightArmFold.render(scale);
			this.leftArmFold.render(scale);
			this.snout.render(scale);
			GlState.popMatrix();
		}
		else
		{
			// Without the visible flag, every part is drawn once at full size with no extra
			// transform.
			this.rightArm.render(scale);
			this.leftArm.render(scale);
			this.rightLeg.render(scale);
			this.leftLeg.render(scale);
			this.body.render(scale);
			this.rightArmFold.render(scale);
			this.leftArmFold.render(scale);
			this.head.render(scale);
			this.leftEar.render(scale);
			this.rightEar.render(scale);
			this.snout.render(scale);
			this.nose.render(scale);
		}
	}

	/**
	 * Sets all three angles at once for the resting pose. setRotationAngles later overwrites the X
	 * angles, and the Y angles of the head, ears and nose.
	 */
	private void setPartRotation(ModelPart2 part, float rotX, float rotY, float rotZ)
	{
		part.rotateAngleX = rotX;
		part.rotateAngleY = rotY;
		part.rotateAngleZ = rotZ;
	}
}
