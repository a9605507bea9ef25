package unnamed;

/** A slim cat: long body, small head with ears and nose, four legs and a two-part tail. */
public class OcelotModel extends AbstractModel
{
	private final ModelPart2 head;
	private final ModelPart2 body;
	private final ModelPart2 tail;
	private final ModelPart2 tailTip;
	private final ModelPart2[] legs = new ModelPart2[4];
	private boolean sitting;

	public OcelotModel()
	{
		this.head = new ModelPart2(this, 0, 0);
		this.head.addBox(-2.5F, -2.0F, -3.0F, 5, 4, 5, 0.0F);
		this.head.setTextureOffset(0, 24).addBox(-1.5F, 0.0F, -4.0F, 3, 2, 2, 0.0F);
		this.head.setTextureOffset(0, 10).addBox(-2.0F, -3.0F, 0.0F, 1, 1, 2, 0.0F);
		this.head.setTextureOffset(6, 10).addBox(1.0F, -3.0F, 0.0F, 1, 1, 2, 0.0F);
		this.head.setRotationPoint(0.0F, 15.0F, -9.0F);
		this.body = new ModelPart2(this, 20, 0);
		this.body.addBox(-2.0F, 3.0F, -8.0F, 4, 16, 6, 0.0F);
		this.body.setRotationPoint(0.0F, 12.0F, -10.0F);
		this.tail = new ModelPart2(this, 0, 15);
		this.tail.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
		this.tail.setRotationPoint(0.0F, 15.0F, 8.0F);
		this.tailTip = new ModelPart2(this, 4, 15);
		this.tailTip.addBox(-0.5F, 0.0F, 0.0F, 1, 8, 1);
		this.tailTip.setRotationPoint(0.0F, 20.0F, 14.0F);

		for (int i = 0; i < 4; ++i)
		{
			boolean hind = i < 2;
			this.legs[i] = new ModelPart2(this, hind ? 8 : 40, hind ? 13 : 0);
			this.legs[i].addBox(-1.0F, 0.0F, hind ? 1.0F : 0.0F, 2, hind ? 6 : 10, 2);
			this.legs[i].setRotationPoint(i % 2 == 0 ? 1.1F : -1.1F, hind ? 18.0F : 13.8F, hind ? 5.0F : -5.0F);
		}
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		GlState.pushMatrix();

		if (this.visible)
		{
			GlState.scale(0.75F, 0.75F, 0.75F);
			GlState.translate(0.0F, 10.0F * scale, 4.0F * scale);
			this.head.render(scale);
			GlState.popMatrix();
			GlState.pushMatrix();
			GlState.scale(0.5F, 0.5F, 0.5F);
			GlState.translate(0.0F, 24.0F * scale, 0.0F);
		}
		else
		{
			this.head.render(scale);
		}

		this.body.render(scale);
		this.tail.render(scale);
		this.tailTip.render(scale);

		for (ModelPart2 leg : this.legs)
		{
			leg.render(scale);
		}

		GlState.popMatrix();
	}

	@Override
	public void setLivingAnimations(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks)
	{
		this.sitting = ((Tameable)entity).isSitting();
		this.body.rotateAngleX = this.sitting ? (float)Math.PI / 4F : (float)Math.PI / 2F;
		this.body.rotationPointY = this.sitting ? 13.0F : 12.0F;
		this.head.rotationPointY = this.sitting ? 12.7F : 15.0F;
		this.tail.setRotationPoint(0.0F, this.sitting ? 20.0F : 15.0F, this.sitting ? 4.0F : 8.0F);
		this.tailTip.setRotationPoint(0.0F, this.sitting ? 23.0F : 20.0F, this.sitting ? 10.0F : 14.0F);
		this.tail.rotateAngleX = this.sitting ? 1.7278761F : 0.9F;
		this.tailTip.rotateAngleX = this.tail.rotateAngleX + (this.sitting ? 0.0F : 0.47123894F);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);
		this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);

		for (int i = 0; i < 4; ++i)
		{
			boolean hind = i < 2;
			if (this.sitting)
			{
				this.legs[i].rotateAngleX = hind ? -(float)Math.PI / 2F : -0.15707964F;
			}
			else
			{
				this.legs[i].rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (i == 0 || i == 3 ? 0.0F : (float)Math.PI)) * limbSwingAmount;
			}
		}

		this.tailTip.rotateAngleX += this.sitting ? 0.0F : 0.7853982F * MathHelper.cos(limbSwing) * limbSwingAmount;
	}
}
