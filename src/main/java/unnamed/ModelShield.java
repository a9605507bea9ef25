package unnamed;

/**
 * The three-headed boss: a spine with ribs, a shoulder bar, and three heads, the centre one
 * following the view and the side ones turning a little apart.
 */
public class ModelShield extends AbstractModel {
    private final ModelPart2[] bodyParts = new ModelPart2[3];
    private final ModelPart2[] heads = new ModelPart2[3];

    public ModelShield(float inflate) {
        this.textureWidth = 64;
        this.textureHeight = 64;
        this.bodyParts[0] = new ModelPart2(this, 0, 16);
        this.bodyParts[0].addBox(-10.0F, 3.9F, -0.5F, 20, 3, 3, inflate);
        this.bodyParts[1] = new ModelPart2(this).setTextureSize(64, 64);
        this.bodyParts[1].setRotationPoint(-2.0F, 6.9F, -0.5F);
        this.bodyParts[1].setTextureOffset(0, 22).addBox(0.0F, 0.0F, 0.0F, 3, 10, 3, inflate);
        for (int i = 0; i < 3; ++i) {
            this.bodyParts[1].setTextureOffset(24, 22).addBox(-4.0F, 1.5F + 2.5F * i, 0.5F, 11, 2, 2, inflate);
        }
        this.bodyParts[2] = new ModelPart2(this, 12, 22);
        this.bodyParts[2].addBox(0.0F, 0.0F, 0.0F, 3, 6, 3, inflate);
        this.heads[0] = new ModelPart2(this, 0, 0);
        this.heads[0].addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8, inflate);
        for (int i = 1; i < 3; ++i) {
            this.heads[i] = new ModelPart2(this, 32, 0);
            this.heads[i].addBox(-4.0F, -4.0F, -4.0F, 6, 6, 6, inflate);
            this.heads[i].rotationPointX = i == 1 ? -8.0F : 10.0F;
            this.heads[i].rotationPointY = 4.0F;
        }
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        for (ModelPart2 head : this.heads) {
            head.render(scale);
        }
        for (ModelPart2 part : this.bodyParts) {
            part.render(scale);
        }
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        float breath = MathHelper.cos(ageInTicks * 0.1F);
        this.bodyParts[1].rotateAngleX = (0.065F + 0.05F * breath) * (float)Math.PI;
        this.bodyParts[2].setRotationPoint(-2.0F, 6.9F + MathHelper.cos(this.bodyParts[1].rotateAngleX) * 10.0F, -0.5F + MathHelper.sin(this.bodyParts[1].rotateAngleX) * 10.0F);
        this.bodyParts[2].rotateAngleX = (0.265F + 0.1F * breath) * (float)Math.PI;
        this.heads[0].rotateAngleY = headYaw / 57.295776F;
        this.heads[0].rotateAngleX = headPitch / 57.295776F;
        this.heads[1].rotateAngleY = this.heads[0].rotateAngleY - 0.3F;
        this.heads[2].rotateAngleY = this.heads[0].rotateAngleY + 0.3F;
        this.heads[1].rotateAngleX = this.heads[2].rotateAngleX = this.heads[0].rotateAngleX;
    }
}
