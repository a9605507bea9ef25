package unnamed;

/**
 * A hook-nosed humanoid in a long robe, arms folded, with a pointed hat. While it holds an item
 * up to drink, the nose is lifted out of the way.
 */
public class ModelRaider extends AbstractModel
{
	public boolean holdingItem;
	public ModelPart2 nose;
	private final ModelPart2 head;
	private final ModelPart2 hat;
	private final ModelPart2 body;
	private final ModelPart2 arms;
	private final ModelPart2 rightLeg;
	private final ModelPart2 leftLeg;

	public ModelRaider(float inflate)
	{
		this.textureWidth = 64;
		this.textureHeight = 128;
		this.head = new ModelPart2(this, 0, 0);
		this.head.addBox(-4.0F, -10.0F, -4.0F, 8, 10, 8, inflate);
		this.nose = new ModelPart2(this, 24, 0);
		this.nose.addBox(-1.0F, -1.0F, -6.0F, 2, 4, 2, inflate);
		this.nose.setRotationPoint(0.0F, -2.0F, 0.0F);
		this.head.addChild(this.nose);
		this.hat = new ModelPart2(this, 0, 64);
		this.hat.addBox(-5.0F, -10.03125F, -5.0F, 10, 2, 10, inflate);
		this.hat.setTextureOffset(0, 76).addBox(-3.5F, -14.0F, -3.5F, 7, 4, 7, inflate);
		this.hat.setTextureOffset(0, 87).addBox(-2.0F, -17.0F, -2.0F, 4, 3, 4, inflate);
		this.hat.setTextureOffset(0, 95).addBox(-0.5F, -19.0F, -0.5F, 1, 2, 1, inflate + 0.25F);
		this.head.addChild(this.hat);
		this.body = new ModelPart2(this, 16, 20);
		this.body.addBox(-4.0F, 0.0F, -3.0F, 8, 12, 6, inflate);
		this.body.setTextureOffset(0, 38).addBox(-4.0F, 0.0F, -3.0F, 8, 18, 6, inflate + 0.5F);
		this.arms = new ModelPart2(this, 44, 22);
		this.arms.addBox(-8.0F, -2.0F, -2.0F, 4, 8, 4, inflate);
		this.arms.setTextureOffset(44, 22).addBox(4.0F, -2.0F, -2.0F, 4, 8, 4, inflate);
		this.arms.setTextureOffset(40, 38).addBox(-4.0F, 2.0F, -2.0F, 8, 4, 4, inflate);
		this.arms.setRotationPoint(0.0F, 3.0F, -1.0F);
		this.arms.rotateAngleX = -0.75F;
		this.rightLeg = new ModelPart2(this, 0, 22);
		this.rightLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate);
		this.rightLeg.setRotationPoint(-2.0F, 12.0F, 0.0F);
		this.leftLeg = new ModelPart2(this, 0, 22);
		this.leftLeg.mirror = true;
		this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate);
		this.leftLeg.setRotationPoint(2.0F, 12.0F, 0.0F);
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		this.setAngles(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
		this.head.render(scale);
		this.body.render(scale);
		this.rightLeg.render(scale);
		this.leftLeg.render(scale);
		this.arms.render(scale);
	}

	@Override
	public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale, Entity entity)
	{
		this.head.rotateAngleY = netHeadYaw / (180F / (float)Math.PI);
		this.head.rotateAngleX = headPitch / (180F / (float)Math.PI);
		this.rightLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
		this.leftLeg.rotateAngleX = MathHelper.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount * 0.5F;
		// The nose bobs a little as it walks, and lifts while a bottle is at the mouth.
		float bob = 0.01F * (float)(entity.getEntityId() % 10);
		this.nose.rotateAngleX = this.holdingItem ? -0.9F : MathHelper.sin((float)entity.ticksExisted * bob) * 4.5F * (float)Math.PI / 180.0F;
		this.nose.rotateAngleZ = this.holdingItem ? 0.0F : MathHelper.cos((float)entity.ticksExisted * bob) * 2.5F * (float)Math.PI / 180.0F;
		this.nose.setRotationPoint(0.0F, this.holdingItem ? -3.0F : -2.0F, this.holdingItem ? -1.0F : 0.0F);
	}
}
