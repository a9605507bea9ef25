package unnamed;

/**
 * A large golem: head, broad torso over a waist, long arms that swing with the walk, and legs.
 */
public class WobbleModel extends AbstractModel {
    private final ModelPart2 head;
    private final ModelPart2 body;
    private final ModelPart2 rightArm;
    private final ModelPart2 leftArm;
    private final ModelPart2 rightLeg;
    private final ModelPart2 leftLeg;

    public WobbleModel() {
        this.textureWidth = 128;
        this.textureHeight = 128;
        this.head = new ModelPart2(this).setTextureSize(128, 128);
        this.head.setRotationPoint(0.0F, -7.0F, -2.0F);
        this.head.setTextureOffset(0, 0).addBox(-4.0F, -12.0F, -5.5F, 8, 10, 8, 0.0F);
        this.head.setTextureOffset(24, 0).addBox(-1.0F, -5.0F, -7.5F, 2, 4, 2, 0.0F);
        this.body = new ModelPart2(this).setTextureSize(128, 128);
        this.body.setRotationPoint(0.0F, -7.0F, 0.0F);
        this.body.setTextureOffset(0, 40).addBox(-9.0F, -2.0F, -6.0F, 18, 12, 11, 0.0F);
        this.body.setTextureOffset(0, 70).addBox(-4.5F, 10.0F, -3.0F, 9, 5, 6, 0.5F);
        this.rightArm = new ModelPart2(this).setTextureSize(128, 128);
        this.rightArm.setRotationPoint(0.0F, -7.0F, 0.0F);
        this.rightArm.setTextureOffset(60, 21).addBox(-13.0F, -2.5F, -3.0F, 4, 30, 6, 0.0F);
        this.leftArm = new ModelPart2(this).setTextureSize(128, 128);
        this.leftArm.setRotationPoint(0.0F, -7.0F, 0.0F);
        this.leftArm.setTextureOffset(60, 58).addBox(9.0F, -2.5F, -3.0F, 4, 30, 6, 0.0F);
        this.rightLeg = new ModelPart2(this, 0, 22).setTextureSize(128, 128);
        this.rightLeg.setRotationPoint(-4.0F, 11.0F, 0.0F);
        this.rightLeg.addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, 0.0F);
        this.leftLeg = new ModelPart2(this, 0, 22).setTextureSize(128, 128);
        this.leftLeg.mirror = true;
        this.leftLeg.setTextureOffset(60, 0).setRotationPoint(5.0F, 11.0F, 0.0F);
        this.leftLeg.addBox(-3.5F, -3.0F, -3.0F, 6, 16, 5, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        this.head.render(scale);
        this.body.render(scale);
        this.leftLeg.render(scale);
        this.rightLeg.render(scale);
        this.rightArm.render(scale);
        this.leftArm.render(scale);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        this.head.rotateAngleY = headYaw / 57.295776F;
        this.head.rotateAngleX = headPitch / 57.295776F;
        float swing = MathHelper.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.leftLeg.rotateAngleX = -1.5F * swing * 0.5F;
        this.rightLeg.rotateAngleX = 1.5F * swing * 0.5F;
        this.rightArm.rotateAngleX = -swing * 0.6F;
        this.leftArm.rotateAngleX = swing * 0.6F;
    }

    /** The golem's poppy layer follows this arm's swing. */
    public ModelPart2 getRightArm() {
        return this.rightArm;
    }
}
