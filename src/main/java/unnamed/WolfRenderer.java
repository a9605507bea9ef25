/*
 * Renders a WolfEntity with a texture chosen by its charged and angry states, plus an optional
 * extra scale. doRender scales the matrix when isFlapQueued holds, then calls the base
 * renderEntity2. getAgeInTicks is replaced by the entity's body angle, and the constructor adds a
 * collar layer.
 */
package unnamed;

public class WolfRenderer extends LivingEntityRenderer {
    private static final NamespacedId textureCharged;
    private static final NamespacedId texturePrimary;
    private static final NamespacedId defaultTexture;

    public void doRender(WolfEntity flyer, double x, double y, double z, float yaw, float partialTicks) {
        if (flyer.isFlapQueued()) {
            // The scale is the product of getScaleFactor and getFlapAngle at partialTicks; values
            // of 1.2 and 0.5 give 0.6 on each axis before the base renderer draws.
            float scale = flyer.getScaleFactor(partialTicks) * flyer.getFlapAngle(partialTicks);
            GlState.scaleMatrix(scale, scale, scale);
        }

        super.renderEntity2(flyer, x, y, z, yaw, partialTicks);
    }

    protected NamespacedId getTexture(WolfEntity flyer) {
        // Charged takes precedence over angry. If neither applies, the default texture is used.
        return flyer.isCharged() ? textureCharged : (flyer.isAngry() ? texturePrimary : defaultTexture);
    }

    static {
        textureCharged = new NamespacedId(ErrorStrings.strings[0x20e7 & 0x793]);
        texturePrimary = new NamespacedId(ErrorStrings.strings[0x184 & 0x709d]);
        defaultTexture = new NamespacedId(ErrorStrings.strings[0x83 & ~0x4f39]);
    }

    @Override
    public void renderEntity2(Creature creature, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((WolfEntity)creature, x, y, z, yaw, partialTicks);
    }

    public WolfRenderer(EntityRenderManager renderManager, AbstractModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
        this.addLayer(new WolfCollarLayer(this));
    }

    @Override
    protected float getAgeInTicks(AbstractLivingEntity entity, float partialTicks) {
        return this.getAgeInTicks((WolfEntity)entity, partialTicks);
    }

    protected float getAgeInTicks(WolfEntity flyer, float partialTicks) {
        // The base renderer's age value is replaced by getBodyAngle, and partialTicks is not used
        // in this overload.
        return flyer.getBodyAngle();
    }

    /**
     * Every entry point casts to WolfEntity, so any other entity type throws
     * ClassCastException.
     */
    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((WolfEntity)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((WolfEntity)entity);
    }

    @Override
    public void renderEntity2(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((WolfEntity)entity, x, y, z, yaw, partialTicks);
    }
}
