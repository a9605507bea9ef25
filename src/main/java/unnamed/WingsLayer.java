/*
 * Draws two wings for a player whose name equals one table string, who has a skin and who is
 * visible. It binds the skin texture and calls the renderer's getModel4().renderWings once per
 * side.
 */
package unnamed;

public class WingsLayer implements RenderLayer<AbstractLivingEntity>
{
    private final PlayerEntityRenderer renderer;

    public WingsLayer(PlayerEntityRenderer renderer)
    {
        this.renderer = renderer;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    public void renderWings(AbstractClientPlayer entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale)
    {
        if (entitylivingbaseIn.getName().equals(LookupStrings3.strings[0xa96 & 0x77be]) && entitylivingbaseIn.hasSkin() && !entitylivingbaseIn.isInvisible())
        {
            this.renderer.bindTexture(entitylivingbaseIn.getLocationSkin());

            for (int i = 0; i < 2; ++i)
            {
                // f8 is head yaw relative to the body and f9 is head pitch, both interpolated;
                // rotating, offsetting and then undoing the rotations moves the anchor with the
                // head while the model keeps the body's orientation.
                float f8 = entitylivingbaseIn.prevRotationYaw + (entitylivingbaseIn.rotationYaw - entitylivingbaseIn.prevRotationYaw) * partialTicks - (entitylivingbaseIn.prevBodyYaw + (entitylivingbaseIn.renderYawOffset - entitylivingbaseIn.prevBodyYaw) * partialTicks);
                float f9 = entitylivingbaseIn.prevRotationPitch + (entitylivingbaseIn.rotationPitch - entitylivingbaseIn.prevRotationPitch) * partialTicks;
                GlState.pushMatrix();
                GlState.rotate(f8, 0.0F, 1.0F, 0.0F);
                GlState.rotate(f9, 1.0F, 0.0F, 0.0F);
                // i = 0 gives x = -0.375 and i = 1 gives +0.375, each also shifted -0.375 on Y,
                // then scaled by 4/3.
                GlState.translate(0.375F * (float)(i * 2 - 1), 0.0F, 0.0F);
                GlState.translate(0.0F, -0.375F, 0.0F);
                GlState.rotate(-f9, 1.0F, 0.0F, 0.0F);
                GlState.rotate(-f8, 0.0F, 1.0F, 0.0F);
                float f10 = 1.3333334F;
                GlState.scale(f10, f10, f10);
                this.renderer.getModel4().renderWings(0.0625F);
                GlState.popMatrix();
            }
        }
    }


    @Override
    public void render(AbstractLivingEntity entityIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale){
        this.renderWings((AbstractClientPlayer)entityIn, limbSwing, limbSwingAmount, partialTicks, ageInTicks, netHeadYaw, headPitch, scale);
    }
}
