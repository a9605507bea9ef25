package unnamed;

/** The red mushrooms growing on a mooshroom's back and head. */
public class MushroomLayer implements RenderLayer<AbstractLivingEntity> {
    private final SnowmanRenderer renderer;

    public MushroomLayer(SnowmanRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entity.isChild() && !entity.isInvisible()) {
            BlockState mushroom = CoreRegistry.redMushroom.getDefaultState();
            this.renderer.bindTexture(TileMap.atlasLocation);
            GlStateManager2.enableCull();
            float[][] spots = {{0.2F, 0.35F, 0.5F, 42.0F}, {0.2F, 0.0F, -0.1F, -42.0F}};
            for (float[] spot : spots) {
                GlStateManager2.pushMatrix();
                GlStateManager2.translate(spot[0], spot[1], spot[2]);
                GlStateManager2.rotate(spot[3], 0.0F, 1.0F, 0.0F);
                GlStateManager2.scale(1.0F, -1.0F, 1.0F);
                GlStateManager2.translate(-0.5F, -0.5F, 0.5F);
                Minecraft.getMinecraft().getBlockRendererDispatcher().renderBlockBrightness(mushroom, 1.0F);
                GlStateManager2.popMatrix();
            }
            GlStateManager2.disableCull();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
