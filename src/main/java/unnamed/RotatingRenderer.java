/*
 * Renders a squid-type entity whose body turns by interpolated pitch and swim rotation, and whose
 * age value is the interpolated tentacle angle. The AbstractLivingEntity and Entity overrides cast
 * to Squid and forward to the Squid overloads.
 */
package unnamed;

public class RotatingRenderer extends LivingEntityRenderer {
    private static final NamespacedId defaultTexture = new NamespacedId(StringPool.strings[0x434b & 0x324a]);

    protected void applyRotations(Squid squid, float ageInTicks, float bodyYaw, float partialTicks) {
        // Interpolates by partialTicks: a previous value of 10 and a current value of 20 at 0.5
        // give 15.
        float pitch = squid.prevSquidPitch + (squid.squidPitch - squid.prevSquidPitch) * partialTicks;
        float rotation = squid.prevSwimRotation + (squid.swimRotation - squid.prevSwimRotation) * partialTicks;
        // Rotations pivot 0.5 up before the model moves 1.2 down; the order matters: yaw first,
        // then pitch, then swim rotation about Y.
        GlState.translate(0.0F, 0.5F, 0.0F);
        GlState.rotate(180.0F - bodyYaw, 0.0F, 1.0F, 0.0F);
        GlState.rotate(pitch, 1.0F, 0.0F, 0.0F);
        GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
        GlState.translate(0.0F, -1.2F, 0.0F);
    }

    @Override
    protected void applyRotations(AbstractLivingEntity entity, float ageInTicks, float bodyYaw, float partialTicks) {
        this.applyRotations((Squid)entity, ageInTicks, bodyYaw, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getTexture((Squid)entity);
    }

    @Override
    protected float getAgeInTicks(AbstractLivingEntity entity, float partialTicks) {
        return this.getRotation((Squid)entity, partialTicks);
    }

    protected float getRotation(Squid squid, float partialTicks) {
        return squid.prevTentacleAngle + (squid.tentacleAngle - squid.prevTentacleAngle) * partialTicks;
    }

    protected NamespacedId getTexture(Squid squid) {
        return defaultTexture;
    }

    public RotatingRenderer(EntityRenderManager renderManager, AbstractModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }
}
