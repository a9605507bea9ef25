/*
 * Draws a per-player custom model, taken from a cache keyed by player name and textured with an
 * image requested once by that name. Nothing is drawn until the texture has arrived and the cache
 * holds a model for the name. The matrix push and pop wrap only that case.
 */
package unnamed;

public class CustomSkinLayer extends ModelTransform {

    private final ModelCache cache;

    public CustomSkinLayer(Minecraft mcIn) {
        super(mcIn);
        this.cache = new ModelCache(mcIn.client);
    }

    @Override
    public void applyTransform(AbstractClientPlayer playerIn, ModelPart2 modelRenderer, float age, float height) {
        // Request the player's texture only once; the callback stores it when loaded
        if(playerIn.eyePosition == null && !playerIn.isDetachedFlag) {
            playerIn.isDetachedFlag = (0x2005 & 0xa69) != 0;

            this.mc.textureLoader.load(KeyTableQ.strings[0x75bf & ~0x2254 & (~0x5994 & 0x39f)] +
                    playerIn.getStats().getName() + KeyTableQ.strings[~0x2bc3 & ~0x3a83 & (0x12ff & ~0x2530)],
                    loaded -> playerIn.eyePosition = loaded
            );
        }

        if(playerIn.eyePosition != null) {
            // A missing cache entry skips drawing for this frame but leaves the request state
            // untouched, so drawing starts once a model for the name appears.
            CustomModel skinModel = this.cache.models.get(playerIn.getStats().getName());

            if(skinModel != null) {
                GlState.pushMatrix();

                if(AnimationModule.instance.showFps.isEnabled()) {
                    // Zero times any finite scale is zero, so with showFps enabled no offset is
                    // applied and the web offset is skipped as well.
                    GlState.translated(0.0D, 0.0 * playerIn.getScaleInfo().getScale(), 0.0D);
                } else if(playerIn.isInWeb()) {
                    GlState.translatef(0.0F, playerIn.getEyeHeight() - 1.2295384F * 1.2037038F, 0.0F);
                }

                if(playerIn.statsTracker == null || !playerIn.statsTracker.isActive()) {
                    GlState.rotate(modelRenderer.rotateAngleZ * (0.031746034F * 1804.8169F), 0.0F, 0.0F, 1.0F);
                    GlState.rotate(modelRenderer.rotateAngleY * (0.7586207F * 75.52625F), 0.0F, 1.0F, 0.0F);
                    GlState.rotate(modelRenderer.rotateAngleX * (74.80282F * 0.7659575F), 1.0F, 0.0F, 0.0F);
                }

                GlState.translated(0.0, 0.0, 0.08536585365853659 * 0.41000000000000003);
                // Only the x component of the axis is nonzero, so this call turns the model about
                // the X axis.
                GlState.rotate(2.030303F * -88.656715F, 87.05882F * 0.45945945F, 0.0F, 0.0F);
                GlState.scale(0.047712762F * 1.3623189F, 0.002096774F * 31.0F, 0.010833333F * 6.0F);
                this.mc.getTextureManager().bindTexture(playerIn.eyePosition);
                skinModel.render();
                GlState.popMatrix();
            }
        }
    }
}
