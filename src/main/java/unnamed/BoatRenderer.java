/*
 * Renders a WitherSkullEntity with a BoatModel and picks one of two textures by isCharged.
 * renderEntity and getTexture cast the generic Entity and delegate. renderBoat interpolates yaw
 * along the short way round and pitch linearly by tickProgress, flips the model on X and Y, draws
 * it at 1/16 scale, and then calls the superclass renderEntity.
 */
package unnamed;

public class BoatRenderer extends EntityRenderer
{
    private static final NamespacedId boatTexture = new NamespacedId(ConstantStrings.strings[0x574f & 0x221b]);
    private static final NamespacedId boatTextureAlt = new NamespacedId(ConstantStrings.strings[~0x3973 & 0x24d]);
    private final BoatModel boatModel = new BoatModel();

    public BoatRenderer(EntityRenderManager renderManager)
    {
        super(renderManager);
    }

    public void renderBoat(WitherSkullEntity entity, double x, double y, double z, float partialTicks, float tickProgress)
    {
        GlState.pushMatrix();
        GlState.disableCull();
        // Yaw goes through interpolateRotation so that crossing ±180 degrees does not spin the
        // model the long way; pitch is a plain linear blend.
        float f = this.interpolateRotation(entity.prevRotationYaw, entity.rotationYaw, tickProgress);
        float f1 = entity.prevRotationPitch + (entity.rotationPitch - entity.prevRotationPitch) * tickProgress;
        GlState.translate((float)x, (float)y, (float)z);
        // 0.0625 is the 1/16 scale the model is drawn at.
        float f2 = 0.0625F;
        GlState.enableRescaleNormal();
        GlState.scale(-1.0F, -1.0F, 1.0F);
        GlState.enableAlpha();
        this.bindEntityTexture(entity);
        this.boatModel.render(entity, 0.0F, 0.0F, 0.0F, f, f1, f2);
        GlState.popMatrix();
        super.renderEntity(entity, x, y, z, partialTicks, tickProgress);
    }

    protected NamespacedId getBoatTexture(WitherSkullEntity entity)
    {
        return entity.isCharged() ? boatTexture : boatTextureAlt;
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float partialTicks, float tickProgress)
    {
        // Any entity other than a WitherSkullEntity fails this cast with ClassCastException.
        this.renderBoat((WitherSkullEntity)entity, x, y, z, partialTicks, tickProgress);
    }

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        return this.getBoatTexture((WitherSkullEntity)entity);
    }

    /**
     * Wraps the change into [-180, 180) before blending; for example, prev 170 and angle -170 give
     * -340, wrapped to 20, so the result is 170 + 20 × partial.
     */
    private float interpolateRotation(float prevAngle, float angle, float partial)
    {
        float f;

        for (f = angle - prevAngle; f < -180.0F; f += 360.0F)
        {
            ;
        }

        while (f >= 180.0F)
        {
            f -= 360.0F;
        }

        return prevAngle + partial * f;
    }

}
