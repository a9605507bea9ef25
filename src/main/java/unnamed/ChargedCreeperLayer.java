/*
 * Draws a scrolling additive overlay over a powered creeper. It reuses capeModel, copying the
 * parent model's pose each frame. The texture matrix is shifted with time, and the model is drawn
 * with one-to-one blending and lighting off. Afterwards the texture matrix, lighting and blending
 * are reset.
 */
package unnamed;

public class ChargedCreeperLayer implements RenderLayer<AbstractLivingEntity>
{
    private static final ResourceLocation capeTexture = new ResourceLocation(StringTableU.strings[0xb47 & ~0x6abb]);
    private final ScalePulseRenderer renderer;
    private final CreeperModel capeModel = new CreeperModel(2.0F);

    public ChargedCreeperLayer(ScalePulseRenderer renderer){
        this.renderer = renderer;
    }


    @Override
    public void render(AbstractLivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale){
        this.renderCape((Creeper) entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void renderCape(Creeper creeper, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale){
        if (creeper.isPowered())
        {
            boolean flag = creeper.isInvisible();
            // Depth writes are turned off while the creeper is invisible.
            GlState.depthMask(!flag);
            this.renderer.bindTexture(capeTexture);
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            // Ticks plus partial tick; both texture axes move 0.01 per tick, so 100 ticks shift
            // the texture one full width.
            float f6 = (float) creeper.ticksExisted + partialTicks;
            GlState.translate(f6 * 0.01F, f6 * 0.01F, 0.0F);
            GlState.matrixMode(5888);
            GlState.enableBlend();
            float f7 = 0.5F;
            GlState.color(f7, f7, f7, 1.0F);
            GlState.disableLighting();
            // 1, 1 is GL_ONE, GL_ONE: additive blending, so the overlay only brightens, scaled by
            // the 0.5 color.
            GlState.blendFunc(1, 1);


            this.capeModel.copyFrom(this.renderer.getModel());
            this.capeModel.render(creeper, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
            GlState.matrixMode(5890);
            GlState.loadIdentity();
            GlState.matrixMode(5888);
            GlState.enableLighting();
            GlState.disableBlend();
            GlState.depthMask(flag);
        }
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
