package unnamed;

/** A body with eight tentacles in a ring below it; the renderer passes the tentacle angle as the age. */
public class SquidModel extends AbstractModel
{
	private final ModelPart2 body;
	private final ModelPart2[] tentacles = new ModelPart2[8];

	public SquidModel()
	{
		this.body = new ModelPart2(this, 0, 0);
		this.body.addBox(-6.0F, -8.0F, -6.0F, 12, 16, 12);
		this.body.rotationPointY = 8.0F;

		for (int i = 0; i < this.tentacles.length; ++i)
		{
			double angle = (double)i * Math.PI * 2.0D / (double)this.tentacles.length;
			this.tentacles[i] = new ModelPart2(this, 48, 0);
			this.tentacles[i].addBox(-1.0F, 0.0F, -1.0F, 2, 18, 2);
			this.tentacles[i].rotationPointX = (float)Math.cos(angle) * 5.0F;
			this.tentacles[i].rotationPointZ = (float)Math.sin(angle) * 5.0F;
			this.tentacles[i].rotationPointY = 15.0F;
			this.tentacles[i].rotateAngleY = (float)((double)i * Math.PI * -2.0D / (double)this.tentacles.length + Math.PI / 2.0D);
		}
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.body.render(scale);

		for (ModelPart2 tentacle : this.tentacles)
		{
			tentacle.render(scale);
		}
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float tentacleAngle, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		for (ModelPart2 tentacle : this.tentacles)
		{
			tentacle.rotateAngleX = tentacleAngle;
		}
	}
}
