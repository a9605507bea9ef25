package unnamed;

/** The red mushrooms growing on a mooshroom's back and head. */
public class MushroomLayer implements RenderLayer<AbstractLivingEntity> {
    private final MushroomCowRenderer renderer;

    public MushroomLayer(MushroomCowRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void render(AbstractLivingEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        if (!entity.isChild() && !entity.isInvisible()) {
            BlockState mushroom = CoreRegistry.redMushroom.getDefaultState();
            this.renderer.bindTexture(TileMap.atlasLocation);
            GlState.enableCull();
            float[][] spots = {{0.2F, 0.35F, 0.5F, 42.0F}, {0.2F, 0.0F, -0.1F, -42.0F}};
            for (float[] spot : spots) {
                GlState.pushMatrix();
                GlState.translate(spot[0], spot[1], spot[2]);
                GlState.rotate(spot[3], 0.0F, 1.0F, 0.0F);
                GlState.scale(1.0F, -1.0F, 1.0F);
                GlState.translate(-0.5F, -0.5F, 0.5F);
                Minecraft.getMinecraft().getBlockRendererDispatcher().renderBlockBrightness(mushroom, 1.0F);
                GlState.popMatrix();
            }
            GlState.disableCull();
        }
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
