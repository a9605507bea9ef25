package unnamed;

/** The saddle on a saddled pig. */
public class SimpleLayer implements RenderLayer<AbstractLivingEntity> {
    private final PigRenderer renderer;
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/pig/pig_saddle.png");

    public SimpleLayer(PigRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (((Pig) entity).isSaddled()) {
            this.renderer.bindTexture(TEXTURE);
            this.renderer.getModel().render(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
