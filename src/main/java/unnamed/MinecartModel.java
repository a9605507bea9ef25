package unnamed;

/** An open box: a floor and four walls. */
public class MinecartModel extends AbstractModel
{
	private final ModelPart2[] sides = new ModelPart2[5];

	public MinecartModel()
	{
		for (int i = 0; i < 5; ++i)
		{
			this.sides[i] = new ModelPart2(this, 0, i == 0 ? 10 : 0);
		}

		// Floor, then the walls at the two ends and the two long sides.
		this.sides[0].addBox(-10.0F, -8.0F, -1.0F, 20, 16, 2, 0.0F);
		this.sides[0].setRotationPoint(0.0F, 4.0F, 0.0F);
		this.sides[0].rotateAngleX = (float)Math.PI / 2F;

		for (int i = 1; i < 5; ++i)
		{
			this.sides[i].addBox(i < 3 ? -8.0F : -9.0F, -9.0F, -1.0F, i < 3 ? 16 : 18, 8, 2, 0.0F);
		}

		this.sides[1].setRotationPoint(-9.0F, 4.0F, 0.0F);
		this.sides[1].rotateAngleY = (float)Math.PI * 3F / 2F;
		this.sides[2].setRotationPoint(9.0F, 4.0F, 0.0F);
		this.sides[2].rotateAngleY = (float)Math.PI / 2F;
		this.sides[3].setRotationPoint(0.0F, 4.0F, -7.0F);
		this.sides[3].rotateAngleY = (float)Math.PI;
		this.sides[4].setRotationPoint(0.0F, 4.0F, 7.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		for (ModelPart2 side : this.sides)
		{
			side.render(scale);
		}
	}
}
