/*
 * Renders a slime that scales with its size and squashes and stretches with its squish value. Each
 * render entry point casts to Slime and goes through doRender, which sets the shadow to a quarter
 * of the size before calling the base renderEntity2. onPreRender then applies the stretch.
 */
package unnamed;

public class ScaledSizeRenderer extends LivingEntityRenderer {
    private static final NamespacedId defaultTexture = new NamespacedId(StringTable3.strings[0x613b & 0x562]);

    protected void applyStretch(Slime slime, float partialTicks) {
        float size = (float)slime.getSize();
        // The interpolated squish is damped by size. Size 2 with squish 0.5 gives 0.5 / 2 + 1 =
        // 1.25 and a stretch of 0.8, so x and z scale to 1.6 and y to 2.5. A squish of 0 gives a
        // uniform scale equal to the size.
        float stretch = 1.0F / ((slime.prevSquish + (slime.squish - slime.prevSquish) * partialTicks) / (size * 0.5F + 1.0F) + 1.0F);
        GlState.scale(stretch * size, 1.0F / stretch * size, stretch * size);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((Slime)entity, x, y, z, yaw, partialTicks);
    }

    protected NamespacedId getTexture(Slime slime) {
        return defaultTexture;
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
        this.applyStretch((Slime)entity, partialTicks);
    }

    @Override
    public void renderEntity2(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((Slime)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((Slime)entity);
    }

    @Override
    public void renderEntity2(Creature creature, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((Slime)creature, x, y, z, yaw, partialTicks);
    }

    public ScaledSizeRenderer(EntityRenderManager renderManager, AbstractModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
        this.addLayer(new SlimeLayer(this));
    }

    public void doRender(Slime slime, double x, double y, double z, float yaw, float partialTicks) {
        this.shadowSize = 0.25F * (float)slime.getSize();
        super.renderEntity2(slime, x, y, z, yaw, partialTicks);
    }
}
