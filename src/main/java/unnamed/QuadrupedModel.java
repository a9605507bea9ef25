/*
 * Four-legged model whose part heights derive from legHeight, so the legs always end at y = 24
 * with the head and body above them. render first poses the parts through setRotationAngles. It
 * then draws them either at full size or, when visible is set, with the head at full size and
 * everything else halved.
 */
package unnamed;

public class QuadrupedModel extends AbstractModel
{
	public ModelPart2 head = new ModelPart2(this, 0, 0);
	public ModelPart2 body;
	public ModelPart2 rightFrontLeg;
	public ModelPart2 leftHindLeg;
	public ModelPart2 rightHindLeg;
	public ModelPart2 leftFrontLeg;
	protected float headYOffset = 8.0F;
	protected float headZOffset = 4.0F;

	public QuadrupedModel(int legHeight, float scale)
	{
		this.head.addInflatedCuboid(-4.0F, -4.0F, -8.0F, 8, 8, 8, scale);
		// With legHeight 6 the head pivots at y 12, the body at 11 and each leg at 18, so a 6-tall
		// leg ends at 24.
		this.head.setRotationPoint(0.0F, 18 - legHeight, -6.0F);
		this.body = new ModelPart2(this, 28, 8);
		this.body.addInflatedCuboid(-5.0F, -10.0F, -7.0F, 10, 16, 8, scale);
		this.body.setRotationPoint(0.0F, 17 - legHeight, 2.0F);
		this.leftFrontLeg = new ModelPart2(this, 0, 16);
		this.leftFrontLeg.addInflatedCuboid(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
		this.leftFrontLeg.setRotationPoint(-3.0F, 24 - legHeight, 7.0F);
		this.rightFrontLeg = new ModelPart2(this, 0, 16);
		this.rightFrontLeg.addInflatedCuboid(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
		this.rightFrontLeg.setRotationPoint(3.0F, 24 - legHeight, 7.0F);
		this.leftHindLeg = new ModelPart2(this, 0, 16);
		this.leftHindLeg.addInflatedCuboid(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
		this.leftHindLeg.setRotationPoint(-3.0F, 24 - legHeight, -5.0F);
		this.rightHindLeg = new ModelPart2(this, 0, 16);
		this.rightHindLeg.addInflatedCuboid(-2.0F, 0.0F, -2.0F, 4, legHeight, 4, scale);
		this.rightHindLeg.setRotationPoint(3.0F, 24 - legHeight, -5.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		if (this.visible)
		{
			// head drawn on its own, the rest at half size
			float babyScale = 2.0F;
			GlState.pushMatrix();
			GlState.translate(0.0F, this.headYOffset * scale, this.headZOffset * scale);
			this.head.render(scale);
			GlState.popMatrix();
			GlState.pushMatrix();
			GlState.scale(1.0F / babyScale, 1.0F / babyScale, 1.0F / babyScale);
			// A point at y 24 maps to (24 + 24) / 2 = 24, so the halved parts keep the same bottom
			// line as the full-size model.
			GlState.translate(0.0F, 24.0F * scale, 0.0F);
			this.body.render(scale);
			this.leftFrontLeg.render(scale);
			this.rightFrontLeg.render(scale);
			this.leftHindLeg.render(scale);
			this.rightHindLeg.render(scale);
			GlState.popMatrix();
		}
		else
		{
			this.head.render(scale);
			this.body.render(scale);
			this.leftFrontLeg.render(scale);
			this.rightFrontLeg.render(scale);
			this.leftHindLeg.render(scale);
			this.rightHindLeg.render(scale);
		}
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		float radToDeg = 180.0F / (float)Math.PI;
		// Dividing by 180 / PI converts degrees to radians; e.g. a 90-degree pitch gives about
		// 1.571.
		this.head.rotateAngleX = headPitch / radToDeg;
		this.head.rotateAngleY = netHeadYaw / radToDeg;
		// The body box is built 16 tall, so a quarter turn about X lays it horizontal on every
		// call.
		this.body.rotateAngleX = ((float)Math.PI / 2F);
		// Legs swing as a cosine of limbSwing scaled by limbSwingAmount, at most 1.4 rad. Diagonal
		// pairs share a phase and the other pair is offset by PI, so opposite corners move
		// together.
		this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
		this.leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
		this.rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
	}
}
