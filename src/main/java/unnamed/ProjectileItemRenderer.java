/*
 * Draws an entity as a half-size item model of a fixed block, turned toward the camera with the
 * render manager's yaw and pitch, then calls the base renderEntity.
 */
package unnamed;

public class ProjectileItemRenderer<T extends Entity> extends EntityRenderer<T> {
    protected final Block model;
    private final ItemModelRenderer modelRenderer;

    @Override
    public void renderEntity(T entity, double x, double y, double z, float yaw, float partialTicks) {
        GlState.pushMatrix();
        GlState.translate((float)x, (float)y, (float)z);
        GlState.enableRescaleNormal();
        GlState.scale(0.5F, 0.5F, 0.5F);
        GlState.rotate(-this.renderManager.yaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(this.renderManager.pitch, 1.0F, 0.0F, 0.0F);
        // The block atlas is bound here because the item model drawn next samples it.
        this.bindTexture(TileMap.atlasLocation);
        this.modelRenderer.renderEntityLit(this.createModel(entity), TransformType.GROUND);
        GlState.disableRescaleNormal();
        GlState.popMatrix();
        super.renderEntity(entity, x, y, z, yaw, partialTicks);
    }

    /**
     * Builds a new one-item stack of the fixed block on every call; subclasses can override this
     * to vary the item per entity.
     */
    public ItemStack createModel(T entity) {
        return new ItemStack(this.model, 1, 0);
    }

    @Override
    protected NamespacedId getTexture(T entity) {
        return TileMap.atlasLocation;
    }

    public ProjectileItemRenderer(EntityRenderManager renderManager, Block model, ItemModelRenderer modelRenderer) {
        super(renderManager);
        this.model = model;
        this.modelRenderer = modelRenderer;
    }
}
