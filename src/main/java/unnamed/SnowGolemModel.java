package unnamed;

/** A snow golem: two stacked snowballs, stick arms and a head that the pumpkin layer follows. */
public class SnowGolemModel extends AbstractModel
{
	public ModelPart2 head;
	private final ModelPart2 upperBody;
	private final ModelPart2 lowerBody;
	private final ModelPart2 rightArm;
	private final ModelPart2 leftArm;

	public SnowGolemModel()
	{
		this.head = new ModelPart2(this, 0, 0);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, -0.5F);
		this.head.setRotationPoint(0.0F, 4.0F, 0.0F);
		this.rightArm = new ModelPart2(this, 32, 0);
		this.rightArm.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, -0.5F);
		this.rightArm.setRotationPoint(0.0F, 6.0F, 0.0F);
		this.leftArm = new ModelPart2(this, 32, 0);
		this.leftArm.addBox(-1.0F, 0.0F, -1.0F, 12, 2, 2, -0.5F);
		this.leftArm.setRotationPoint(0.0F, 6.0F, 0.0F);
		this.upperBody = new ModelPart2(this, 0, 16);
		this.upperBody.addBox(-5.0F, -10.0F, -5.0F, 10, 10, 10, -0.5F);
		this.upperBody.setRotationPoint(0.0F, 13.0F, 0.0F);
		this.lowerBody = new ModelPart2(this, 0, 36);
		this.lowerBody.addBox(-6.0F, -12.0F, -6.0F, 12, 12, 12, -0.5F);
		this.lowerBody.setRotationPoint(0.0F, 24.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.upperBody.render(scale);
		this.lowerBody.render(scale);
		this.head.render(scale);
		this.rightArm.render(scale);
		this.leftArm.render(scale);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);
		this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);
		// The body turns a quarter of the head's yaw; the arms stick out sideways from it.
		this.upperBody.rotateAngleY = this.head.rotateAngleY * 0.25F;
		float sin = MathHelper.sin(this.upperBody.rotateAngleY);
		float cos = MathHelper.cos(this.upperBody.rotateAngleY);
		this.leftArm.rotateAngleZ = 1.0F;
		this.rightArm.rotateAngleZ = -1.0F;
		this.leftArm.rotateAngleY = this.upperBody.rotateAngleY;
		this.rightArm.rotateAngleY = this.upperBody.rotateAngleY + (float)Math.PI;
		this.leftArm.rotationPointX = cos * 5.0F;
		this.leftArm.rotationPointZ = -sin * 5.0F;
		this.rightArm.rotationPointX = -cos * 5.0F;
		this.rightArm.rotationPointZ = sin * 5.0F;
	}
}
