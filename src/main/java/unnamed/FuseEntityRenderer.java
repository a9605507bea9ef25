/*
 * Renders a fuse-carrying cart's held block so that it swells and flashes white as the fuse runs
 * out; the block itself is drawn by the cart base renderer.
 */
package unnamed;

public class FuseEntityRenderer extends CartRenderer<FuseEntity> {
    @Override
    protected void renderHeldItem(FuseEntity fuseEntity, float partialTicks, BlockState state) {
        int fuse = fuseEntity.getFuse();
        if (fuse > -1 && (float)fuse - partialTicks + 1.0F < 10.0F) {
            // Over the last ten ticks, progress rises toward 1 and is raised to the fourth power.
            // Fuse 5 at partialTicks 0 gives 0.4, then 0.0256, so the scale is about 1.0077.
            float progress = 1.0F - ((float)fuse - partialTicks + 1.0F) / 10.0F;
            progress = MathHelper.clamp(progress, 0.0F, 1.0F);
            progress *= progress;
            progress *= progress;
            float scale = 1.0F + progress * 0.3F;
            GlState.scale(scale, scale, scale);
        }

        super.renderHeldItem(fuseEntity, partialTicks, state);
        // The white overlay draws for five ticks of fuse, then skips five; blend 770/772 weights
        // it by source and destination alpha.
        if (fuse > -1 && fuse / 5 % 2 == 0) {
            BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderDispatcher();
            GlState.disableTexture2D();
            GlState.disableLighting();
            GlState.enableBlend();
            GlState.blendFunc(770, 772);
            GlState.color(1.0F, 1.0F, 1.0F, (1.0F - ((float)fuse - partialTicks + 1.0F) / 100.0F) * 0.8F);
            GlState.pushMatrix();
            dispatcher.renderBlockBrightness(CoreRegistry.fuseBlock.getDefaultState(), 1.0F);
            GlState.popMatrix();
            GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlState.disableBlend();
            GlState.enableLighting();
            GlState.enableTexture2D();
        }

    }

    public FuseEntityRenderer(EntityRenderManager renderManager) {
        super(renderManager);
    }
}
