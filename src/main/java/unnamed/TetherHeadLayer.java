package unnamed;

/** The ender dragon's eyes, glowing in the dark. */
public class TetherHeadLayer implements RenderLayer<AbstractLivingEntity> {
    private final ModelTetherRenderer renderer;
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/enderdragon/dragon_eyes.png");

    public TetherHeadLayer(ModelTetherRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.renderer.bindTexture(TEXTURE);
        GlState.enableBlend();
        GlState.disableAlpha();
        GlState.blendFunc(1, 1);
        GlState.depthMask(!entity.isInvisible());
        GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.getModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlState.depthMask(true);
        GlState.disableBlend();
        GlState.enableAlpha();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
