/*
 * Renders Creature subtypes with a biped model, a shadow size and a scale, adding render layers in
 * its constructors. It also provides a fixed texture and a held-item offset.
 */
package unnamed;

public class LivingModelRenderer<T extends Creature> extends LivingEntityRenderer {
    private static final NamespacedId livingTexture = new NamespacedId(ConstantStrings.strings[622 & 2270]);
    protected BipedModel model2;
    protected float modelScale;

    protected NamespacedId getLivingTexture(T entity) {
        return livingTexture;
    }

    public LivingModelRenderer(EntityRenderManager renderManager, BipedModel model3d, float shadowSize) {
        // Delegates with scale 1.0, so HeadLayer is added first and ShadowLayer second.
        this(renderManager, model3d, shadowSize, 1.0F);
        this.addLayer(new ShadowLayer(this));
    }

    public LivingModelRenderer(EntityRenderManager renderManager, BipedModel model, float shadowSize, float scale) {
        super(renderManager, model, shadowSize);
        this.model2 = model;
        this.modelScale = scale;
        // Only this layer is added when the four-argument constructor is called directly.
        this.addLayer(new HeadLayer(model.head));
    }

    @Override
    public void applyHeldItemOffset() {
        // Moves held items up by 0.1875, which is 3/16.
        GlState.translate(0.0F, 0.1875F, 0.0F);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getLivingTexture((T)((Creature)entity));
    }
}
