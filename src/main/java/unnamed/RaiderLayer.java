package unnamed;

/** The item a witch holds up in her hand. */
public class RaiderLayer implements RenderLayer<AbstractLivingEntity> {
    private final RaiderRenderer renderer;

    public RaiderLayer(RaiderRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        ItemStack held = entity.getHeldItem();
        if (held != null) {
            GlState.color(1.0F, 1.0F, 1.0F);
            GlState.pushMatrix();
            ((ModelRaider) this.renderer.getModel()).nose.postRender(0.0625F);
            GlState.translate(-0.0625F, 0.53125F, 0.21875F);
            GlState.rotate(-25.0F, 1.0F, 0.0F, 0.0F);
            GlState.scale(0.375F, -0.375F, 0.375F);
            Minecraft.getMinecraft().getItemRenderer().renderItem(entity, held, TransformType.THIRD_PERSON);
            GlState.popMatrix();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
