package unnamed;

/**
 * A horse: body, neck and head with ears, tail and four legs, plus a saddle and side chests when
 * it wears them. It rears up, lowers its head to graze and opens its mouth as its animations say.
 * Donkeys and mules get longer ears.
 */
public class HorseModel extends AbstractModel
{
	private final ModelPart2 body;
	private final ModelPart2 neck;
	private final ModelPart2 head;
	private final ModelPart2 mouth;
	private final ModelPart2 ears;
	private final ModelPart2 longEars;
	private final ModelPart2 tail;
	private final ModelPart2 saddle;
	private final ModelPart2 chests;
	private final ModelPart2[] legs = new ModelPart2[4];
	private boolean saddled;
	private boolean chested;
	private boolean longEared;

	public HorseModel()
	{
		this.textureWidth = 128;
		this.textureHeight = 128;
		this.body = new ModelPart2(this, 0, 34);
		this.body.addBox(-5.0F, -8.0F, -19.0F, 10, 10, 24);
		this.body.setRotationPoint(0.0F, 11.0F, 9.0F);
		this.neck = new ModelPart2(this, 0, 12);
		this.neck.addBox(-2.05F, -9.8F, -2.0F, 4, 14, 8);
		this.neck.setRotationPoint(0.0F, 4.0F, -10.0F);
		this.head = new ModelPart2(this, 0, 0);
		this.head.addBox(-2.5F, -10.0F, -1.5F, 5, 5, 7);
		this.neck.addChild(this.head);
		this.mouth = new ModelPart2(this, 24, 18);
		this.mouth.addBox(-2.0F, -10.0F, -7.0F, 4, 3, 6);
		this.neck.addChild(this.mouth);
		this.ears = new ModelPart2(this, 0, 0);
		this.ears.addBox(0.45F, -12.0F, 4.0F, 2, 3, 1);
		this.ears.setTextureOffset(0, 0).addBox(-2.45F, -12.0F, 4.0F, 2, 3, 1);
		this.neck.addChild(this.ears);
		this.longEars = new ModelPart2(this, 0, 12);
		this.longEars.addBox(-2.0F, -16.0F, 4.0F, 2, 7, 1);
		this.longEars.setTextureOffset(0, 12).addBox(0.0F, -16.0F, 4.0F, 2, 7, 1);
		this.neck.addChild(this.longEars);
		this.tail = new ModelPart2(this, 44, 0);
		this.tail.addBox(-1.5F, -1.0F, 0.0F, 3, 4, 7);
		this.tail.setTextureOffset(38, 7).addBox(-1.5F, 1.0F, 6.0F, 3, 4, 7);
		this.tail.setRotationPoint(0.0F, 4.0F, 11.0F);
		this.saddle = new ModelPart2(this, 80, 0);
		this.saddle.addBox(-5.0F, -9.0F, -9.0F, 10, 1, 8, 0.5F);
		this.chests = new ModelPart2(this, 26, 21);
		this.chests.addBox(-9.0F, -8.0F, -2.0F, 4, 8, 8);
		this.chests.setTextureOffset(26, 21).addBox(5.0F, -8.0F, -2.0F, 4, 8, 8);
		this.body.addChild(this.saddle);
		this.body.addChild(this.chests);

		for (int i = 0; i < 4; ++i)
		{
			this.legs[i] = new ModelPart2(this, 48, 21);
			this.legs[i].mirror = i % 2 == 1;
			this.legs[i].addBox(-2.0F, -2.0F, -2.0F, 4, 13, 4);
			this.legs[i].setRotationPoint(i % 2 == 0 ? 3.0F : -3.0F, 13.0F, i < 2 ? 9.0F : -8.0F);
		}
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.saddle.showModel = this.saddled;
		this.chests.showModel = this.chested;
		this.ears.showModel = !this.longEared;
		this.longEars.showModel = this.longEared;
		GlState.pushMatrix();

		if (this.visible)
		{
			GlState.scale(0.5F, 0.5F, 0.5F);
			GlState.translate(0.0F, 24.0F * scale, 0.0F);
		}

		this.body.render(scale);
		this.neck.render(scale);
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
		super.setLivingAnimations(entity, limbSwing, limbSwingAmount, partialTicks);
		HorseEntity horse = (HorseEntity)entity;
		this.saddled = horse.isEmployed();
		this.chested = horse.hasTradeItem();
		int type = horse.getProfession();
		this.longEared = type == 1 || type == 2;
		float rear = horse.getBusyAnimation(partialTicks);
		float graze = horse.getAngryAnimation(partialTicks) * (1.0F - rear);
		float mouthOpen = horse.getShakeAnimation(partialTicks);
		float headYaw = MathHelper.wrapDegrees(entity.prevRotationYawHead + (entity.rotationYawHead - entity.prevRotationYawHead) * partialTicks
			- (entity.prevRenderYawOffset + (entity.renderYawOffset - entity.prevRenderYawOffset) * partialTicks));
		float headPitch = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * partialTicks;
		headYaw = Math.max(-20.0F, Math.min(20.0F, headYaw));

		// Rearing tips the body back on the hind legs; grazing drops the neck to the ground.
		this.body.rotateAngleX = -(float)Math.PI / 4F * rear;
		this.neck.rotationPointY = 4.0F + 7.0F * rear + 11.0F * graze;
		this.neck.rotationPointZ = -10.0F + 2.0F * rear;
		this.neck.rotateAngleX = (float)Math.PI / 6F + (1.0F - Math.max(rear, graze)) * headPitch / 57.29578F + 2.18F * graze - 0.6F * rear;
		this.neck.rotateAngleY = headYaw / 57.29578F;
		this.mouth.rotateAngleX = 0.2F * mouthOpen;
		this.tail.rotateAngleX = 0.5235988F + limbSwingAmount * 0.75F;
		this.tail.rotationPointY = 4.0F + 5.0F * rear;

		for (int i = 0; i < 4; ++i)
		{
			boolean hind = i < 2;
			float walk = MathHelper.cos(limbSwing * 0.6662F + (i == 0 || i == 3 ? 0.0F : (float)Math.PI)) * 0.8F * limbSwingAmount;
			this.legs[i].rotateAngleX = hind ? walk * (1.0F - rear) + rear * 0.5F : walk * (1.0F - rear) - rear * 1.2F;
			this.legs[i].rotationPointY = hind ? 13.0F : 13.0F - 9.0F * rear;
			this.legs[i].rotationPointZ = hind ? 9.0F : -8.0F + 4.0F * rear;
		}
	}
}
