/*
 * Renders a bat that bobs up and down and is scaled to 0.35. The base hooks cast to Bat and
 * forward to the bat-specific helpers.
 */
package unnamed;

public class BatRenderer extends LivingEntityRenderer {
    private static final NamespacedId batTexture = new NamespacedId(ErrorStrings.strings[9078 & 1137]);

    @Override
    protected void applyRotations(AbstractLivingEntity bat, float ageInTicks, float yaw, float partialTicks) {
        this.applyBobbing((Bat)bat, ageInTicks, yaw, partialTicks);
    }

    protected void applyBobbing(Bat bat, float ageInTicks, float yaw, float partialTicks) {
        // A bat that is not resting bobs by cos(ageInTicks*0.3)*0.1, which stays between -0.1 and
        // 0.1, while a resting bat sits a fixed 0.1 lower.
        if (!bat.isResting()) {
            GlState.translate(0.0F, MathHelper.cos(ageInTicks * 0.3F) * 0.1F, 0.0F);
        } else {
            GlState.translate(0.0F, -0.1F, 0.0F);
        }

        // The offset is applied first, and the base rotations are then stacked on top of it.
        super.applyRotations(bat, ageInTicks, yaw, partialTicks);
    }

    protected void applyScale(Bat bat, float partialTicks) {
        // Uniform 0.35 scale, applied from onPreRender.
        GlState.scale(0.35F, 0.35F, 0.35F);
    }

    protected NamespacedId getBatTexture(Bat bat) {
        return batTexture;
    }

    @Override
    protected void onPreRender(AbstractLivingEntity bat, float partialTicks) {
        this.applyScale((Bat)bat, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity bat) {
        return this.getBatTexture((Bat)bat);
    }

    public BatRenderer(EntityRenderManager renderManager) {
        super(renderManager, new SpiderModel(), 0.25F);
    }
}
