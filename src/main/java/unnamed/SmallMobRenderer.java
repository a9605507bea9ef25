/*
 * Renders a PoweredCreature with a ModelSpider, a shadow size of 0.5 and a fixed texture.
 */
package unnamed;

public class SmallMobRenderer extends LivingEntityRenderer {
    private static final NamespacedId smallMobTexture = new NamespacedId(StringPool.strings[511 & 5103]);

    protected NamespacedId getSmallMobTexture(PoweredCreature entity) {
        return smallMobTexture;
    }

    public SmallMobRenderer(EntityRenderManager renderManager) {
        super(renderManager, new ModelSpider(), 0.5F);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        // The cast means this renderer accepts only PoweredCreature instances.
        return this.getSmallMobTexture((PoweredCreature)entity);
    }
}
