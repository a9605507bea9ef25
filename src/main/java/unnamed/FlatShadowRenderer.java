/*
 * Renders a Wisp as a living entity with a TailModel and a base size of 0.3, returns one fixed
 * texture, and supplies 180 as the maximum death rotation angle through getDeathMaxRotation.
 */
package unnamed;

public class FlatShadowRenderer extends LivingEntityRenderer
{
    private static final ResourceLocation texture = new ResourceLocation(StringTableE.strings[0xbfb & 0x23fb]);

    protected float getMaxAngle(Wisp wisp)
    {
        return 180.0F;
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((Wisp) entity);
    }

    @Override
    protected float getDeathMaxRotation(AbstractLivingEntity entity)
    {
        return this.getMaxAngle((Wisp) entity);
    }

    public FlatShadowRenderer(EntityRenderManager context)
    {
        super(context, new TailModel(), 0.3F);
    }

    protected ResourceLocation getTexture(Wisp wisp)
    {
        return texture;
    }
}
