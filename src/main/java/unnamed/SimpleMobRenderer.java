/*
 * Supplies a fixed texture for Cow entities, with the model and shadow size given by the caller.
 */
package unnamed;

public class SimpleMobRenderer extends LivingEntityRenderer {
    private static final NamespacedId simpleMobTexture = new NamespacedId(ErrorStrings.strings[2919 & 4463]);

    @Override
    protected NamespacedId getTexture(Entity entity) {
        // The cast means this renderer accepts only Cow instances.
        return this.getSimpleMobTexture((Cow)entity);
    }

    protected NamespacedId getSimpleMobTexture(Cow entity) {
        return simpleMobTexture;
    }

    public SimpleMobRenderer(EntityRenderManager renderManager, AbstractModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }
}
