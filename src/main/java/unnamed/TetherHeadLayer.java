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
        GlStateManager2.enableBlend();
        GlStateManager2.disableAlpha();
        GlStateManager2.blendFunc(1, 1);
        GlStateManager2.depthMask(!entity.isInvisible());
        GlStateManager2.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.renderer.getModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        GlStateManager2.depthMask(true);
        GlStateManager2.disableBlend();
        GlStateManager2.enableAlpha();
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
