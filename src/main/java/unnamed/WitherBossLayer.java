package unnamed;

/** The shifting blue shield of a wither at half health or less. */
public class WitherBossLayer implements RenderLayer<AbstractLivingEntity> {
    private final WitherBossRenderer renderer;
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/wither/wither_armor.png");
    private final AbstractModel model = new ModelShield(0.5F);

    public WitherBossLayer(WitherBossRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        WitherBoss wither = (WitherBoss) entity;
        if (wither.isLowHealth()) {
            GlState.depthMask(!wither.isInvisible());
            this.renderer.bindTexture(TEXTURE);
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            float shift = wither.ticksExisted + partialTicks;
            GlState.translate(MathHelper.cos(shift * 0.02F) * 3.0F, shift * 0.01F, 0.0F);
            GlState.matrixMode(5888);
            GlState.enableBlend();
            GlState.color(0.5F, 0.5F, 0.5F, 1.0F);
            GlState.disableLighting();
            GlState.blendFunc(1, 1);
            this.model.setLivingAnimations(wither, limbSwing, limbSwingAmount, partialTicks);
            this.model.copyFrom(this.renderer.getModel());
            this.model.render(wither, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            GlState.matrixMode(5888);
            GlState.enableLighting();
            GlState.disableBlend();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
