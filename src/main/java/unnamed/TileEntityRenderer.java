package unnamed;

/**
 * A block entity renderer whose subclasses draw in render; the dispatcher's doRender calls it.
 */
public abstract class TileEntityRenderer<T extends BlockEntityBase> extends EntityRendererBase<T> {
    public abstract void render(T blockEntity, double x, double y, double z, float partialTicks, int destroyStage);

    @Override
    public void doRender(T blockEntity, double x, double y, double z, float partialTicks, int destroyStage) {
        this.render(blockEntity, x, y, z, partialTicks, destroyStage);
    }
}
