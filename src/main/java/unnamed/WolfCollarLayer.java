package unnamed;

/** A wolf's collar in its dye colour, on tame wolves that can be seen. */
public class WolfCollarLayer implements RenderLayer<AbstractLivingEntity> {
    private final WolfRenderer renderer;
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/wolf/wolf_collar.png");

    public WolfCollarLayer(WolfRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        WolfEntity wolf = (WolfEntity) entity;
        if (wolf.isBegging() && !wolf.isInvisible()) {
            float[] rgb = SheepEntity.getRgbForColor(wolf.getVariant());
            GlState.color(rgb[0], rgb[1], rgb[2]);
            this.renderer.bindTexture(TEXTURE);
            this.renderer.getModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.color(1.0F, 1.0F, 1.0F);
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
