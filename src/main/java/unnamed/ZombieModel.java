package unnamed;

/** A humanoid that walks with both arms held out in front. */
public class ZombieModel extends BipedModel
{
	public ZombieModel()
	{
		this(0.0F, false);
	}

	/** An armor layer keeps the default 64 by 32 texture; the body itself uses 64 by 64. */
	public ZombieModel(float inflate, boolean armor)
	{
		super(inflate, 0.0F, 64, armor ? 32 : 64);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		super.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		float swing = MathHelper.sin(this.scale * (float)Math.PI);
		float lift = MathHelper.sin((1.0F - (1.0F - this.scale) * (1.0F - this.scale)) * (float)Math.PI);
		this.rightArm.rotateAngleZ = 0.0F;
		this.leftArm.rotateAngleZ = 0.0F;
		this.rightArm.rotateAngleY = -(0.1F - swing * 0.6F);
		this.leftArm.rotateAngleY = 0.1F - swing * 0.6F;
		this.rightArm.rotateAngleX = -((float)Math.PI / 2F) - swing * 1.2F + lift * 0.4F;
		this.leftArm.rotateAngleX = -((float)Math.PI / 2F) - swing * 1.2F + lift * 0.4F;
		this.rightArm.rotateAngleZ += MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.leftArm.rotateAngleZ -= MathHelper.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
		this.rightArm.rotateAngleX += MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
		this.leftArm.rotateAngleX -= MathHelper.sin(ageInTicks * 0.067F) * 0.05F;
	}
}
