package unnamed;

/** A round body behind a head, with four legs on each side that scuttle in pairs. */
public class SpiderBodyModel extends AbstractModel
{
	private final ModelPart2 head;
	private final ModelPart2 neck;
	private final ModelPart2 body;
	private final ModelPart2[] legs = new ModelPart2[8];

	public SpiderBodyModel()
	{
		this.head = new ModelPart2(this, 32, 4);
		this.head.addBox(-4.0F, -4.0F, -8.0F, 8, 8, 8, 0.0F);
		this.head.setRotationPoint(0.0F, 15.0F, -3.0F);
		this.neck = new ModelPart2(this, 0, 0);
		this.neck.addBox(-3.0F, -3.0F, -3.0F, 6, 6, 6, 0.0F);
		this.neck.setRotationPoint(0.0F, 15.0F, 0.0F);
		this.body = new ModelPart2(this, 0, 12);
		this.body.addBox(-5.0F, -4.0F, -6.0F, 10, 8, 12, 0.0F);
		this.body.setRotationPoint(0.0F, 15.0F, 9.0F);

		for (int i = 0; i < 8; ++i)
		{
			boolean right = i % 2 == 0;
			this.legs[i] = new ModelPart2(this, 18, 0);
			this.legs[i].addBox(right ? -15.0F : -1.0F, -1.0F, -1.0F, 16, 2, 2, 0.0F);
			this.legs[i].setRotationPoint(right ? -4.0F : 4.0F, 15.0F, 2.0F - (float)(i / 2));
		}
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.neck.render(scale);
		this.body.render(scale);

		for (ModelPart2 leg : this.legs)
		{
			leg.render(scale);
		}
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);
		this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);

		// Legs fan out from front to back, tip down a little, and swing in two alternating groups.
		for (int i = 0; i < 8; ++i)
		{
			int pair = i / 2;
			float side = i % 2 == 0 ? 1.0F : -1.0F;
			float phase = (pair % 2 == 0 ? 0.0F : (float)Math.PI) + (i % 2 == 0 ? 0.0F : (float)Math.PI / 2F);
			this.legs[i].rotateAngleZ = side * (pair == 0 || pair == 3 ? -0.7853982F : -0.58119464F);
			this.legs[i].rotateAngleY = side * (0.7853982F - (float)pair * 0.5235988F)
				+ Math.abs(MathHelper.cos(limbSwing * 0.6662F * 2.0F + phase) * 0.4F) * limbSwingAmount * side;
			this.legs[i].rotateAngleZ += Math.abs(MathHelper.sin(limbSwing * 0.6662F + phase) * 0.4F) * limbSwingAmount * side;
		}
	}
}
