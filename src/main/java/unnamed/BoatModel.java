package unnamed;

/** A flying skull: one head cube turned to the given yaw and pitch. */
public class BoatModel extends AbstractModel
{
	private final ModelPart2 head;

	public BoatModel()
	{
		this.textureWidth = 64;
		this.textureHeight = 64;
		this.head = new ModelPart2(this, 0, 35);
		this.head.addBox(-4.0F, -8.0F, -4.0F, 8, 8, 8, 0.0F);
		this.head.setRotationPoint(0.0F, 0.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, yaw, pitch, scale, entity);
		this.head.render(scale);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float yaw, float pitch, float scale, Entity entity)
	{
		this.head.rotateAngleY = yaw / (180F / (float)Math.PI);
		this.head.rotateAngleX = pitch / (180F / (float)Math.PI);
	}
}
