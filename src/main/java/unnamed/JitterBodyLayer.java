package unnamed;

/** The block an enderman carries, held out before it. */
public class JitterBodyLayer implements RenderLayer<AbstractLivingEntity> {
    private final JitterRenderer renderer;

    public JitterBodyLayer(JitterRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        BlockState carried = ((Enderman) entity).getCarriedBlock();
        if (carried.getBlock().getMaterial() != Material.EMPTY) {
            GlState.enableRescaleNormal();
            GlState.pushMatrix();
            GlState.translate(0.0F, 0.6875F, -0.75F);
            GlState.rotate(20.0F, 1.0F, 0.0F, 0.0F);
            GlState.rotate(45.0F, 0.0F, 1.0F, 0.0F);
            GlState.translate(0.25F, 0.1875F, 0.25F);
            GlState.scale(-0.5F, -0.5F, 0.5F);
            this.renderer.bindTexture(TileMap.atlasLocation);
            Minecraft.getMinecraft().getBlockRendererDispatcher().renderBlockBrightness(carried, 1.0F);
            GlState.popMatrix();
            GlState.disableRescaleNormal();
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
