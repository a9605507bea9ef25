/*
 * Renders a Ghast with a BlazeModel, scaling it every frame in onPreRender and choosing between
 * two textures by whether the ghast is firing.
 */
package unnamed;

public class ScaledModelRenderer extends LivingEntityRenderer
{
    private static final ResourceLocation texture = new ResourceLocation(StringTable.strings[~0x7c30 & 0x21c7]);
    private static final ResourceLocation alternateTexture = new ResourceLocation(StringTable.strings[~0xc15 & 0xdc9]);

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((Ghast) entity);
    }

    protected void applyScale(Ghast ghast, float partialTicks)
    {
        float scale = 1.0F;
        // With scale fixed at 1, halfA and halfB both come to (8 + 1) / 2 = 4.5, so the model is
        // scaled 4.5 on every axis.
        float halfA = (8.0F + scale) / 2.0F;
        float halfB = (8.0F + 1.0F / scale) / 2.0F;
        GlState.scale(halfB, halfA, halfB);
        // Colour is reset to opaque white before the model is drawn.
        GlState.color4f(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks)
    {
        this.applyScale((Ghast) entity, partialTicks);
    }

    protected ResourceLocation getTexture(Ghast ghast)
    {
        return ghast.isFiring() ? alternateTexture : texture;
    }

    public ScaledModelRenderer(EntityRenderManager context)
    {
        super(context, new BlazeModel(), 0.5F);
    }
}
