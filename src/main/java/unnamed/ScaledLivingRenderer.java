/*
 * Renders a Giant as a living entity scaled uniformly by a factor given at construction. The base
 * size passed up is baseSize * scale, and onPreRender applies the same factor to the matrix each
 * frame. Two layers are attached, one a ScaleLayerInitializer that holds this renderer.
 */
package unnamed;

public class ScaledLivingRenderer extends LivingEntityRenderer
{
    private final float scale;
    private static final ResourceLocation livingTexture = new ResourceLocation(KeyTableR.strings[0x2af & 0x7aaf]);

    public ScaledLivingRenderer(EntityRenderManager context, AbstractModel option, float baseSize, float scale)
    {
        // Example: baseSize 0.5 and scale 6 give a size of 3.0.
        super(context, option, baseSize * scale);
        this.scale = scale;
        this.addLayer(new ShadowLayer(this));
        this.addLayer(new ScaleLayerInitializer(this, this));
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((Giant) entity);
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks)
    {
        this.applyScale((Giant) entity, partialTicks);
    }

    protected ResourceLocation getTexture(Giant giant)
    {
        return livingTexture;
    }

    @Override
    public void refresh()
    {
        // refresh only moves the matrix by 0.1875 along Y.
        GlState.translate(0.0F, 0.1875F, 0.0F);
    }

    protected void applyScale(Giant giant, float partialTicks)
    {
        GlState.scale(this.scale, this.scale, this.scale);
    }
}
