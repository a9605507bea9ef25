/*
 * Base for per-block-entity renderers. RenderManager hands itself over through setRenderManager,
 * and the helpers read the texture manager, world and font renderer from it, so they fail before
 * that call. Subclasses implement doRender, which receives camera-relative coordinates and a
 * destroy stage that is negative when no break overlay is drawn.
 */
package unnamed;

public abstract class EntityRendererBase<T extends BlockEntityBase> {

    /**
     * Ten break-overlay textures indexed by destroy stage, so a stage used as an index must be 0
     * to 9.
     */
    protected static final NamespacedId[] destroyStageTextures = new NamespacedId[]{new NamespacedId(ConstantStrings.strings[0xdd7 & ~0x4e88]),
            new NamespacedId(ConstantStrings.strings[0x115a & ~0x5aa7]),
            new NamespacedId(ConstantStrings.strings[~0x72a6 & 0x35d]),
            new NamespacedId(ConstantStrings.strings[~0x6ca5 & 0x55a]),
            new NamespacedId(ConstantStrings.strings[0xb7b & ~0x3e24]),
            new NamespacedId(ConstantStrings.strings[0xddf & ~0x7e83]),
            new NamespacedId(ConstantStrings.strings[0x15d & 0x97d]),
            new NamespacedId(ConstantStrings.strings[~0x1a81 & 0x115e]),
            new NamespacedId(ConstantStrings.strings[~0x7880 & 0x15f]),
            new NamespacedId(ConstantStrings.strings[0x565 & ~0x5615])};

    protected RenderManager renderManager;

    protected void bindTexture(NamespacedId location) {
        TextureManager texturemanager = this.renderManager.textureManager;

        // With no texture manager set, binding does nothing.
        if (texturemanager != null)
            texturemanager.bindTexture(location);
    }

    protected World getWorld() {
        return this.renderManager.world;
    }

    public abstract void doRender(T tiling, double x, double y, double z, float partialTicks, int destroyStage);

    public FontRenderer getFontRenderer() {
        return this.renderManager.getFontRenderer();
    }

    public void setRenderManager(RenderManager rendererDispatcher) {
        this.renderManager = rendererDispatcher;
    }

    public boolean isMultipass() {
        return false;
    }
}
