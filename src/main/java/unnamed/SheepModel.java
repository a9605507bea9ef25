package unnamed;

/** A woolly quadruped whose head dips down while it grazes. */
public class SheepModel extends QuadrupedModel
{
	private float headAngle;

	public SheepModel()
	{
		super(12, 0.0F);
		this.head = new ModelPart2(this, 0, 0);
		this.head.addBox(-3.0F, -4.0F, -6.0F, 6, 6, 8, 0.0F);
		this.head.setRotationPoint(0.0F, 6.0F, -8.0F);
		this.body = new ModelPart2(this, 28, 8);
		this.body.addBox(-4.0F, -10.0F, -7.0F, 8, 16, 6, 0.0F);
		this.body.setRotationPoint(0.0F, 5.0F, 2.0F);
	}

	@Override
	public void setLivingAnimations(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
	{
		super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
		SheepEntity sheep = (SheepEntity)entity;
		this.head.rotationPointY = 6.0F + sheep.getHeadEatPositionScale(partialTicks) * 9.0F;
		this.headAngle = sheep.getHeadEatAngleScale(partialTicks);
	}

	@Override
	public void setRotationAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		super.setRotationAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.rotateAngleX = this.headAngle;
	}
}
