/*
 * Builds a four-legged creature with a head, an inflated hat shell, a body and four legs, and
 * animates them. render first calls setAngles, which aims head and hat from yaw and pitch given in
 * degrees and swings the legs, then draws all seven parts. Both constructors assign every part, so
 * render can rely on them being non-null.
 */
package unnamed;

public class CreeperModel extends AbstractModel {
	
	public ModelPart2 head;
	public ModelPart2 hat;
	public ModelPart2 body;
	public ModelPart2 leftFrontLeg;
	public ModelPart2 rightFrontLeg;
	public ModelPart2 leftHindLeg;
	public ModelPart2 rightHindLeg;

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.hat.render(scale);
		this.body.render(scale);
		this.leftFrontLeg.render(scale);
		this.rightFrontLeg.render(scale);
		this.leftHindLeg.render(scale);
		this.rightHindLeg.render(scale);
	}
	
	/**
	 * Parts hang from Y 6; leg pivots land at Y 18, at Z +4 for the front pair and -4 for the hind
	 * pair.
	 */
	public CreeperModel(float scale) {
		int offsetY = 6;
		this.head = new ModelPart2(this, 0, 0);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale);
		this.head.setRotationPoint(0.0F, offsetY, 0.0F);
		this.hat = new ModelPart2(this, 32, 0);
		this.hat.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, scale + 0.5F);
		this.hat.setRotationPoint(0.0F, offsetY, 0.0F);
		this.body = new ModelPart2(this, 16, 16);
		this.body.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, scale);
		this.body.setRotationPoint(0.0F, offsetY, 0.0F);
		this.leftFrontLeg = new ModelPart2(this, 0, 16);
		this.leftFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leftFrontLeg.setRotationPoint(-2.0F, 12 + offsetY, 4.0F);
		this.rightFrontLeg = new ModelPart2(this, 0, 16);
		this.rightFrontLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.rightFrontLeg.setRotationPoint(2.0F, 12 + offsetY, 4.0F);
		this.leftHindLeg = new ModelPart2(this, 0, 16);
		this.leftHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.leftHindLeg.setRotationPoint(-2.0F, 12 + offsetY, -4.0F);
		this.rightHindLeg = new ModelPart2(this, 0, 16);
		this.rightHindLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 6, 4, scale);
		this.rightHindLeg.setRotationPoint(2.0F, 12 + offsetY, -4.0F);
	}

	public CreeperModel() {
		this(0.0F);
	}
	
	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
		// Dividing by 57.295776 (180/π) converts degrees to radians: a yaw of 90 gives about
		// 1.571.
		this.head.rotateAngleY = headYaw / 57.295776F;
		this.head.rotateAngleX = headPitch / 57.295776F;
		this.hat.rotateAngleY = this.head.rotateAngleY;
		this.hat.rotateAngleX = this.head.rotateAngleX;
		// Adding π inverts the cosine, so leftFrontLeg and rightHindLeg swing together, opposite
		// the other diagonal pair; amplitude is 1.4 times limbSwingAmount, so 0 keeps every leg
		// straight.
		this.leftFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.rightFrontLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
		this.leftHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + 3.1415927F) * 1.4F * limbSwingAmount;
		this.rightHindLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
	}
}
