package unnamed;

/**
 * A small rocket worn on the back: a body with a cone tip, tilted with the body part.
 */
public class FireworkModel extends ModelTransform {
    private final ModelPart2 rocket;

    public FireworkModel(Minecraft client) {
        super(client);
        this.rocket = new ModelPart2(this, 0, 0).setTextureSize(16, 16);
        this.rocket.addBox(-1.0F, -6.0F, -1.0F, 2, 8, 2, 0.0F);
        this.rocket.setTextureOffset(8, 0).addBox(-0.5F, -8.0F, -0.5F, 1, 2, 1, 0.0F);
        this.rocket.setRotationPoint(0.0F, 6.0F, 3.0F);
    }

    @Override
    public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float scale, float partialTicks) {
        GlState.pushMatrix();
        if (part != null) {
            part.postRender(0.0625F);
        }
        this.rocket.rotateAngleZ = MathHelper.sin(partialTicks * 0.1F) * 0.1F;
        this.rocket.render(0.0625F);
        GlState.popMatrix();
    }
}
