/*
 * Renders a raider at 15/16 scale with one extra layer. Each renderEntity and renderEntity2
 * overload casts to RaiderEntity and goes through doRender. doRender sets the model's holdingItem
 * flag from whether the raider has a held item, then lets the base renderEntity2 draw it.
 * onPreRender applies the scale.
 */
package unnamed;

public class RaiderRenderer extends LivingEntityRenderer {
    private static final NamespacedId defaultTexture = new NamespacedId(StringTable5.strings[~0x3aa4 & 0xa59]);

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((RaiderEntity)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity2(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((RaiderEntity)entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(RaiderEntity raider, double x, double y, double z, float yaw, float partialTicks) {
        ((ModelRaider)this.model).holdingItem = raider.getHeldItem() != null;
        super.renderEntity2(raider, x, y, z, yaw, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((RaiderEntity)entity);
    }

    @Override
    public void transformHeldItemLayer() {
        // Shifts the held item up 0.1875 (3/16) before the held-item layer draws it.
        GlState.translate(0.0F, 0.1875F, 0.0F);
    }

    protected NamespacedId getTexture(RaiderEntity raider) {
        return defaultTexture;
    }

    protected void applyScale(RaiderEntity raider, float partialTicks) {
        float scale = 0.9375F;
        GlState.scale(scale, scale, scale);
    }

    public RaiderRenderer(EntityRenderManager renderManager) {
        super(renderManager, new ModelRaider(0.0F), 0.5F);
        this.addLayer(new RaiderLayer(this));
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
        this.applyScale((RaiderEntity)entity, partialTicks);
    }

    @Override
    public void renderEntity2(Creature creature, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((RaiderEntity)creature, x, y, z, yaw, partialTicks);
    }
}
