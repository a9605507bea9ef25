/*
 * Renders a snow golem with a fixed texture, a 0.5 shadow size and an extra head layer. getModel
 * and getModel2 return the inherited model cast to SnowGolemModel, which is the model the
 * constructor supplies.
 */
package unnamed;

/**
 * Narrows getModel to SnowGolemModel.
 */
public class ModelRenderer extends LivingEntityRenderer {
    private static final NamespacedId defaultTexture = new NamespacedId(Strings3.strings[0x4d9b & 0x19f]);

    @Override
    public AbstractModel getModel() {
        return this.getModel2();
    }

    protected NamespacedId getTexture(SnowGolem skeleton) {
        return defaultTexture;
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((SnowGolem)entity);
    }

    public SnowGolemModel getModel2() {
        return (SnowGolemModel)super.getModel();
    }

    public ModelRenderer(EntityRenderManager renderManager) {
        super(renderManager, new SnowGolemModel(), 0.5F);
        this.addLayer(new SnowGolemHeadLayer(this));
    }
}
