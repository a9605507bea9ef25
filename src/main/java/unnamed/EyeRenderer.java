/*
 * Renders a PrimedTnt entity with a SkullModel, one fixed texture and a shadow size of 0.5.
 * renderEye takes ageCounter plus tickProgress as a time value and passes three times that value
 * to the model along with a height that pulses with a sine. It then hands off to the superclass
 * renderEntity.
 */
package unnamed;

public class EyeRenderer extends EntityRenderer
{

    private final AbstractModel eyeModel;
    private static final NamespacedId eyeTexture = new NamespacedId(ConstantStrings.strings[~0x7d10 & 0x1bee]);

    public EyeRenderer(EntityRenderManager renderManager)
    {
        super(renderManager);
        this.eyeModel = new SkullModel(0.0F, true);
        this.shadowSize = 0.5F;
    }

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        // Casts to PrimedTnt, so any other entity type throws ClassCastException.
        return this.getEyeTexture((PrimedTnt)entity);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float partialTicks, float tickProgress)
    {
        this.renderEye((PrimedTnt)entity, x, y, z, partialTicks, tickProgress);
    }

    public void renderEye(PrimedTnt entity, double x, double y, double z, float entityYaw, float tickProgress)
    {
        float f = entity.ageCounter + tickProgress;
        GlState.pushMatrix();
        GlState.translate((float)x, (float)y, (float)z);
        this.bindTexture(eyeTexture);
        // f1 runs from 0 to 1, and f2 = (f1² + f1) × 0.2 runs from 0 to 0.4; f1 = 0.5 gives 0.15.
        float f1 = 0.5F + MathHelper.sin(f * 0.2F) / 2.0F;
        float f2 = (f1 * f1 + f1) * 0.2F;
        // The spin argument grows at three times the time value, and scale is 1/16.
        this.eyeModel.render(entity, 0.0F, f * 3.0F, f2, 0.0F, 0.0F, 0.0625F);
        GlState.popMatrix();
        super.renderEntity(entity, x, y, z, entityYaw, tickProgress);
    }

    protected NamespacedId getEyeTexture(PrimedTnt entity)
    {
        return eyeTexture;
    }
}
