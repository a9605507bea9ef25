/*
 * Renders a SpiderEntity subtype with a single fixed texture, one extra layer and a 180-degree
 * maximum death rotation. The Entity and AbstractLivingEntity overrides make an unchecked cast to
 * T and forward to the T overloads, including isVisibleTo, which returns the texture.
 */
package unnamed;

public class ScalableRenderer<T extends SpiderEntity> extends LivingEntityRenderer {
    private static final NamespacedId defaultTexture = new NamespacedId(StringTable5.strings[0x606e & 0x9ef]);

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.isVisibleTo((T)(SpiderEntity)entity);
    }

    public ScalableRenderer(EntityRenderManager renderManager) {
        super(renderManager, new SpiderBodyModel(), 1.0F);
        this.addLayer(new SheepLayer(this));
    }

    protected float getDeathMaxRotation(T sheep) {
        return 180.0F;
    }

    protected NamespacedId isVisibleTo(T sheep) {
        return defaultTexture;
    }

    @Override
    protected float getDeathMaxRotation(AbstractLivingEntity entity) {
        return this.getDeathMaxRotation((T)(SpiderEntity)entity);
    }
}
