/*
 * Renders a skeleton whose type picks its texture and size. Type 1 uses alternateTexture and is
 * scaled by 1.2, while any other type uses normalTexture at normal size. The Entity, Creature and
 * AbstractLivingEntity overrides cast to Skeleton and forward to the typed overloads. The
 * constructor adds two layers, including the armor setup.
 */
package unnamed;

public class ScaledRenderer extends LivingModelRenderer {
    private static final NamespacedId normalTexture = new NamespacedId(Strings3.strings[0x54 & ~0x50ac]);
    private static final NamespacedId alternateTexture = new NamespacedId(Strings3.strings[~0x66ac & 0x71]);

    protected void applyScale(Skeleton skeleton, float partialTicks) {
        if (skeleton.getSkeletonType() == 1) {
            GlState.scale(1.2F, 1.2F, 1.2F);
        }

    }

    protected NamespacedId getTexture(Skeleton skeleton) {
        return skeleton.getSkeletonType() == 1 ? alternateTexture : normalTexture;
    }

    @Override
    protected NamespacedId getLivingTexture(Creature creature) {
        return this.getTexture((Skeleton)creature);
    }

    @Override
    public void transformHeldItemLayer() {
        // Moves the held item 0.09375 sideways and 0.1875 up before the layer draws it.
        GlState.translate(0.09375F, 0.1875F, 0.0F);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((Skeleton)entity);
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
        this.applyScale((Skeleton)entity, partialTicks);
    }

    public ScaledRenderer(EntityRenderManager renderManager) {
        super(renderManager, new SkeletonModel(), 0.5F);
        this.addLayer(new ShadowLayer(this));
        this.addLayer(new ScaledLayerSetup(this, this));
    }
}
