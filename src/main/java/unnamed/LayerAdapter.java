package unnamed;

/** The poppy an iron golem holds out while it offers one. */
public class LayerAdapter implements RenderLayer<AbstractLivingEntity> {
    private final WobbleRenderer renderer;

    public LayerAdapter(WobbleRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        IronGolem golem = (IronGolem) entity;
        if (golem.getAlarmTimer() != 0) {
            GlState.enableRescaleNormal();
            GlState.pushMatrix();
            GlState.rotate(5.0F + 180.0F * ((WobbleModel) this.renderer.getModel()).getRightArm().rotateAngleX / (float) Math.PI, 1.0F, 0.0F, 0.0F);
            GlState.translate(-0.9375F, 0.8F, 0.1875F);
            GlState.rotate(90.0F, 1.0F, 0.0F, 0.0F);
            GlState.scale(0.5F, -0.5F, 0.5F);
            this.renderer.bindTexture(TileMap.atlasLocation);
            Minecraft.getMinecraft().getBlockRendererDispatcher().renderBlockBrightness(CoreRegistry.RED_FLOWER.getDefaultState(), golem.getBrightness(partialTicks));
            GlState.popMatrix();
            GlState.disableRescaleNormal();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
