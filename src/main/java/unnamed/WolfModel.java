package unnamed;

/** A dog: head with ears and snout, body with a mane, four legs and a tail that wags or droops. */
public class WolfModel extends AbstractModel
{
	private final ModelPart2 head;
	private final ModelPart2 body;
	private final ModelPart2 mane;
	private final ModelPart2 tail;
	private final ModelPart2[] legs = new ModelPart2[4];

	public WolfModel()
	{
		this.head = new ModelPart2(this, 0, 0);
		this.head.addBox(-3.0F, -3.0F, -2.0F, 6, 6, 4, 0.0F);
		this.head.setRotationPoint(-1.0F, 13.5F, -7.0F);
		this.head.setTextureOffset(16, 14).addBox(-3.0F, -5.0F, 0.0F, 2, 2, 1, 0.0F);
		this.head.setTextureOffset(16, 14).addBox(1.0F, -5.0F, 0.0F, 2, 2, 1, 0.0F);
		this.head.setTextureOffset(0, 10).addBox(-1.5F, 0.0F, -5.0F, 3, 3, 4, 0.0F);
		this.body = new ModelPart2(this, 18, 14);
		this.body.addBox(-4.0F, -2.0F, -3.0F, 6, 9, 6, 0.0F);
		this.body.setRotationPoint(0.0F, 14.0F, 2.0F);
		this.mane = new ModelPart2(this, 21, 0);
		this.mane.addBox(-4.0F, -3.0F, -3.0F, 8, 6, 7, 0.0F);
		this.mane.setRotationPoint(-1.0F, 14.0F, 2.0F);

		for (int i = 0; i < 4; ++i)
		{
			this.legs[i] = new ModelPart2(this, 0, 18);
			this.legs[i].addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
			this.legs[i].setRotationPoint(i % 2 == 0 ? -2.5F : 0.5F, 16.0F, i < 2 ? 7.0F : -4.0F);
		}

		this.tail = new ModelPart2(this, 9, 18);
		this.tail.addBox(-1.0F, 0.0F, -1.0F, 2, 8, 2, 0.0F);
		this.tail.setRotationPoint(-1.0F, 12.0F, 8.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);

		if (this.visible)
		{
			GlState.pushMatrix();
			GlState.translate(0.0F, 5.0F * scale, 2.0F * scale);
			this.head.render(scale);
			GlState.popMatrix();
			GlState.pushMatrix();
			GlState.scale(0.5F, 0.5F, 0.5F);
			GlState.translate(0.0F, 24.0F * scale, 0.0F);
		}
		else
		{
			GlState.pushMatrix();
			this.head.render(scale);
		}

		this.body.render(scale);
		this.mane.render(scale);
		this.tail.render(scale);

		for (ModelPart2 leg : this.legs)
		{
			leg.render(scale);
		}

		GlState.popMatrix();
	}

	@Override
	public void setLivingAnimations(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
	{
		WolfEntity wolf = (WolfEntity)entity;
		// An angry dog holds its tail up; otherwise it droops more the more hurt the dog is.
		this.tail.rotateAngleY = wolf.isAngry() ? 0.0F : MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
		this.tail.rotateAngleX = wolf.isAngry() ? 1.5393804F : (float)Math.PI * (0.2F + 0.35F * wolf.getHealth() / wolf.getMaxHealthAttr());
		boolean sitting = wolf.isSitting();
		this.body.setRotationPoint(0.0F, sitting ? 18.0F : 14.0F, sitting ? 0.0F : 2.0F);
		this.body.rotateAngleX = sitting ? (float)Math.PI / 4F : (float)Math.PI / 2F;
		this.mane.setRotationPoint(-1.0F, sitting ? 16.0F : 14.0F, sitting ? -3.0F : 2.0F);
		this.mane.rotateAngleX = this.body.rotateAngleX;
		this.tail.setRotationPoint(-1.0F, sitting ? 21.0F : 12.0F, sitting ? 6.0F : 8.0F);

		for (int i = 0; i < 4; ++i)
		{
			boolean hind = i < 2;
			this.legs[i].setRotationPoint(this.legs[i].rotationPointX, sitting && hind ? 22.0F : (sitting ? 17.0F : 16.0F), sitting && hind ? 2.0F : (hind ? 7.0F : -4.0F));
			this.legs[i].rotateAngleX = sitting ? (hind ? (float)Math.PI * 3F / 2F : (float)Math.PI * 1.85F)
				: MathHelper.cos(limbSwing * 0.6662F + (i == 0 || i == 3 ? 0.0F : (float)Math.PI)) * 1.4F * limbSwingAmount;
		}

		this.head.rotateAngleZ = wolf.getHeadTilt(partialTicks) + wolf.getWobble(partialTicks, 0.0F);
		this.mane.rotateAngleZ = wolf.getWobble(partialTicks, -0.08F);
		this.body.rotateAngleZ = wolf.getWobble(partialTicks, -0.16F);
		this.tail.rotateAngleZ = wolf.getWobble(partialTicks, -0.2F);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);
		this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);
	}
}
