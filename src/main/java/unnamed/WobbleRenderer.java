/*
 * Renders IronGolem with one texture and an extra layer, adding a side-to-side roll to the base
 * rotations while its limbs swing.
 */
package unnamed;

public class WobbleRenderer extends LivingEntityRenderer {
    private static final ResourceLocation texture = new ResourceLocation(TextureStrings.strings[0x66d4 & 0x1296]);

    protected void applyWobble(IronGolem golem, float ageInTicks, float rotationYaw, float partialTicks) {
        super.applyRotations(golem, ageInTicks, rotationYaw, partialTicks);
        // Below a swing amount of 0.01 no roll is added. Otherwise the angle about Z is a triangle
        // wave with period 13 and amplitude 6.5 degrees: a phase remainder of 0 gives 6.5, 3.25
        // gives 0 and 6.5 gives -6.5.
        if (golem.limbSwingAmount >= 0.01d) {
            float period = 13.0f;
            GlState.rotate(6.5f * ((Math.abs((((golem.limbSwing - (golem.limbSwingAmount * (1.0f - partialTicks))) + 6.0f) % period) - (period * 0.5f)) - (period * 0.25f)) / (period * 0.25f)), 0.0f, 0.0f, 1.0f);
        }
    }

    protected ResourceLocation getTexture(IronGolem golem) {
        return texture;
    }

    public WobbleRenderer(EntityRenderManager renderManager) {
        super(renderManager, new WobbleModel(), 0.5f);
        addLayer(new LayerAdapter(this));
    }

    @Override
    protected ResourceLocation getTexture(Entity entity) {
        return getTexture((IronGolem) entity);
    }

    @Override
    protected void applyRotations(AbstractLivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks) {
        applyWobble((IronGolem) entity, ageInTicks, rotationYaw, partialTicks);
    }
}
