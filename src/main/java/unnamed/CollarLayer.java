package unnamed;

/** A sheep's wool in its fleece colour, on sheep that are not shorn. */
public class CollarLayer implements RenderLayer<AbstractLivingEntity> {
    private final TameableMobRenderer renderer;
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/sheep/sheep_fur.png");

    public CollarLayer(TameableMobRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        SheepEntity sheep = (SheepEntity) entity;
        if (!sheep.isSheared() && !sheep.isInvisible()) {
            float[] rgb = SheepEntity.getRgbForColor(sheep.getFleeceColor());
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
