/*
 * Renders a CaveSpider at 0.7 scale, shrinking the shadow by the same factor, and supplies a fixed
 * texture from both texture hooks.
 */
package unnamed;

public class ScaledMobRenderer extends ScalableRenderer {
    private static final NamespacedId scaledMobTexture = new NamespacedId(StringTable2.strings[1962 & 13240]);

    protected NamespacedId getScaledMobTexture(CaveSpider entity) {
        return scaledMobTexture;
    }

    @Override
    protected NamespacedId isVisibleTo(SpiderEntity entity) {
        return this.getScaledMobTexture((CaveSpider)entity);
    }

    protected void applyScale(CaveSpider spider, float partialTicks) {
        GlState.scale(0.7F, 0.7F, 0.7F);
    }

    @Override
    protected void onPreRender(AbstractLivingEntity spider, float partialTicks) {
        this.applyScale((CaveSpider)spider, partialTicks);
    }

    public ScaledMobRenderer(EntityRenderManager renderManager) {
        super(renderManager);
        // Multiplies whatever shadow size the base constructor set.
        this.shadowSize *= 0.7F;
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getScaledMobTexture((CaveSpider)entity);
    }
}
