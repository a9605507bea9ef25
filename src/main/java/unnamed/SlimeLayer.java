package unnamed;

/** The clear outer gel of a slime, drawn blended over its core. */
public class SlimeLayer implements RenderLayer<AbstractLivingEntity> {
    private final ScaledSizeRenderer renderer;
    private final AbstractModel model = new SlimeModel(0);

    public SlimeLayer(ScaledSizeRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entity.isInvisible()) {
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.enableBlend();
            GlState.blendFunc(770, 771);
            this.model.setModelAttributes(this.renderer.getModel());
            this.model.render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.disableBlend();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
