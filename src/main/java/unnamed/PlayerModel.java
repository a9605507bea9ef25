package unnamed;

/**
 * The player model: a biped with a second, slightly larger layer over the limbs and body, a cape
 * and ears, and arms two or three pixels wide.
 */
public class PlayerModel extends BipedModel {
    public ModelPart2 leftSleeve;
    public ModelPart2 rightSleeve;
    public ModelPart2 leftPants;
    public ModelPart2 rightPants;
    public ModelPart2 jacket;
    private final ModelPart2 cape;
    private final ModelPart2 ears;
    public int rightArmPose;
    public int leftArmPose;
    public boolean isAimedBow;
    public boolean inWeb;

    public PlayerModel(float inflate, boolean thinArms) {
        super(inflate, 0.0F, 64, 64);
        int armWidth = thinArms ? 3 : 4;
        float armY = thinArms ? 2.5F : 2.0F;
        this.ears = new ModelPart2(this, 24, 0);
        this.ears.addBox(-3.0F, -6.0F, -1.0F, 6, 6, 1, inflate);
        this.cape = new ModelPart2(this, 0, 0);
        this.cape.setTextureSize(64, 32);
        this.cape.addBox(-5.0F, 0.0F, -1.0F, 10, 16, 1, inflate);
        this.leftArm = new ModelPart2(this, 32, 48);
        this.leftArm.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, inflate);
        this.leftArm.setRotationPoint(5.0F, armY, 0.0F);
        this.rightArm = new ModelPart2(this, 40, 16);
        this.rightArm.addBox(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12, 4, inflate);
        this.rightArm.setRotationPoint(-5.0F, armY, 0.0F);
        this.leftSleeve = new ModelPart2(this, 48, 48);
        this.leftSleeve.addBox(-1.0F, -2.0F, -2.0F, armWidth, 12, 4, inflate + 0.25F);
        this.leftSleeve.setRotationPoint(5.0F, armY, 0.0F);
        this.rightSleeve = new ModelPart2(this, 40, 32);
        this.rightSleeve.addBox(1.0F - armWidth, -2.0F, -2.0F, armWidth, 12, 4, inflate + 0.25F);
        this.rightSleeve.setRotationPoint(-5.0F, armY, 0.0F);
        this.leftLeg = new ModelPart2(this, 16, 48);
        this.leftLeg.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate);
        this.leftLeg.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.leftPants = new ModelPart2(this, 0, 48);
        this.leftPants.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate + 0.25F);
        this.leftPants.setRotationPoint(1.9F, 12.0F, 0.0F);
        this.rightPants = new ModelPart2(this, 0, 32);
        this.rightPants.addBox(-2.0F, 0.0F, -2.0F, 4, 12, 4, inflate + 0.25F);
        this.rightPants.setRotationPoint(-1.9F, 12.0F, 0.0F);
        this.jacket = new ModelPart2(this, 16, 32);
        this.jacket.addBox(-4.0F, 0.0F, -2.0F, 8, 12, 4, inflate + 0.25F);
        this.jacket.setRotationPoint(0.0F, 0.0F, 0.0F);
    }

    @Override
    public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
        super.render(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale);
        GlState.pushMatrix();
        if (this.isChild) {
            GlState.scale(0.5F, 0.5F, 0.5F);
            GlState.translate(0.0F, 24.0F * scale, 0.0F);
        }
        this.leftPants.render(scale);
        this.rightPants.render(scale);
        this.leftSleeve.render(scale);
        this.rightSleeve.render(scale);
        this.jacket.render(scale);
        GlState.popMatrix();
        // The player's decorations (cosmetics, effects) follow the parts as posed this frame.
        GameClient.getInstance().cosmeticRegistry.renderPlayerLayers((AbstractClientPlayer) entity, ageInTicks, scale, this.head, this.leftArm, this.body);
    }

    /**
     * Poses the model without drawing it.
     */
    public void render(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        this.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
    }

    @Override
    public void setAngles(float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale, Entity entity) {
        this.useAction = this.rightArmPose;
        this.swingOffset = this.leftArmPose;
        this.zombieArms = this.isAimedBow;
        this.isChild2 = this.inWeb;
        super.setAngles(limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch, scale, entity);
        AbstractModel.copyAngles(this.leftLeg, this.leftPants);
        AbstractModel.copyAngles(this.rightLeg, this.rightPants);
        AbstractModel.copyAngles(this.leftArm, this.leftSleeve);
        AbstractModel.copyAngles(this.rightArm, this.rightSleeve);
        AbstractModel.copyAngles(this.body, this.jacket);
    }

    public void renderWings(float scale) {
        AbstractModel.copyAngles(this.head, this.ears);
        this.ears.rotationPointX = 0.0F;
        this.ears.rotationPointY = 0.0F;
        this.ears.render(scale);
    }

    public void renderCape(float scale) {
        this.cape.render(scale);
    }

    /**
     * Draws the right arm and sleeve straight down, as seen in first person.
     */
    public void renderArms() {
        this.rightArm.rotateAngleX = 0.0F;
        this.rightArm.render(0.0625F);
        this.rightSleeve.rotateAngleX = 0.0F;
        this.rightSleeve.render(0.0625F);
    }

    public void renderArmsOnly() {
        this.renderArms();
        this.leftArm.rotateAngleX = 0.0F;
        this.leftArm.render(0.0625F);
        this.leftSleeve.rotateAngleX = 0.0F;
        this.leftSleeve.render(0.0625F);
    }

    public void setVisible(boolean visible) {
        this.setAllVisible(visible);
        this.leftSleeve.showModel = visible;
        this.rightSleeve.showModel = visible;
        this.leftPants.showModel = visible;
        this.rightPants.showModel = visible;
        this.jacket.showModel = visible;
        this.cape.showModel = visible;
        this.ears.showModel = visible;
    }
}
