/*
 * Renders a Creeper with a CreeperModel and a ChargedCreeperLayer, reshaping and tinting it by its
 * swell progress. onPreRender scales the model each frame, and getMixedColor supplies an overlay
 * colour that switches on and off as swell rises.
 */
package unnamed;

public class ScalePulseRenderer extends LivingEntityRenderer
{
    private static final ResourceLocation pulseTexture = new ResourceLocation(Strings3.strings[~0x7ca8 & 0x16f6]);

    protected void scalePulse(Creeper creeper, float partialTicks)
    {
        float swell = creeper.getSwellProgress(partialTicks);
        // The wobble factor differs from 1 by at most 1% of swell; the quartic term widens X and Z
        // by up to 40% and Y by up to 10%. Example: swell 1 gives width 1.4 * scale and height 1.1
        // / scale.
        float scale = 1.0F + MathHelper.sin(swell * 100.0F) * swell * 0.01F;
        float clamped = MathHelper.clamp(swell, 0.0F, 1.0F);
        float squared = clamped * clamped;
        float quartic = squared * squared;
        float x = (1.0F + quartic * 0.4F) * scale;
        GlState.scale(x, (1.0F + quartic * 0.1F) / scale, x);
    }

    @Override
    protected int getMixedColor(AbstractLivingEntity entity, float f, float f1)
    {
        return this.computeOverlayColor((Creeper) entity, f, f1);
    }

    public ScalePulseRenderer(EntityRenderManager context)
    {
        super(context, new CreeperModel(), 0.5F);
        this.addLayer(new ChargedCreeperLayer(this));
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((Creeper) entity);
    }

    protected ResourceLocation getTexture(Creeper creeper)
    {
        return pulseTexture;
    }

    @Override
    protected void onPreRender(AbstractLivingEntity entity, float partialTicks)
    {
        this.scalePulse((Creeper) entity, partialTicks);
    }

    protected int computeOverlayColor(Creeper creeper, float f, float partialTicks)
    {
        float swell = creeper.getSwellProgress(partialTicks);

        // The result alternates per tenth of swell: 0.0 to below 0.1 returns 0, 0.1 to below 0.2
        // returns white with alpha swell * 0.2 * 255, and so on. Swell 0.15 gives alpha 7, so
        // 0x07ffffff.
        if ((int) (swell * 10.0F) % 2 == 0)
        {
            return 0;
        }
        else
        {
            return MathHelper.clampInt((int) (swell * 0.2F * 255.0F), 0, 255) << 24 | 0xffffff;
        }
    }
}
