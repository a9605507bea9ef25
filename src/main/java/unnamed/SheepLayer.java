package unnamed;

/** A spider's eyes, glowing in the dark. */
public class SheepLayer implements RenderLayer<AbstractLivingEntity> {
    private final ScalableRenderer renderer;
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/spider_eyes.png");

    public SheepLayer(ScalableRenderer renderer) {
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
