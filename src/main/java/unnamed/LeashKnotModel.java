package unnamed;

/** The knot a lead makes around a fence post. */
public class LeashKnotModel extends AbstractModel
{
	private final ModelPart2 knot;

	public LeashKnotModel()
	{
		this.textureWidth = 32;
		this.textureHeight = 32;
		this.knot = new ModelPart2(this, 0, 0);
		this.knot.addBox(-3.0F, -6.0F, -3.0F, 6, 8, 6, 0.0F);
		this.knot.setRotationPoint(0.0F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, yaw, pitch, scale, entity);
		this.knot.render(scale);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale, Entity entity)
	{
		this.knot.rotateAngleY = yaw / (180F / (float)Math.PI);
		this.knot.rotateAngleX = pitch / (180F / (float)Math.PI);
	}
}
