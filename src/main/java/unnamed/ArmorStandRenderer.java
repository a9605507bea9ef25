package unnamed;

/**
 * Draws armor stands with the posed stand model, their armor and the item they hold.
 */
public class ArmorStandRenderer extends LivingRenderer<PosedEntity> {
    private static final NamespacedId TEXTURE = new NamespacedId("textures/entity/armorstand/wood.png");

    public ArmorStandRenderer(EntityRenderManager renderManager) {
        super(renderManager, new ArmorModel(), 0.0F);
        this.addLayer(new ArmorLayer(this));
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return TEXTURE;
    }

    /** A stand shows its name only when its name is set to show. */
    @Override
    protected boolean isVisibleTo(PosedEntity entity) {
        return super.isVisibleTo(entity) && entity.isCustomNameVisible();
    }
}
