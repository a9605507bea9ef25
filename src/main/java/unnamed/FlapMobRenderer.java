/*
 * Renders a chicken with a model and shadow size given by the caller. It supplies the flap value
 * as the age-in-ticks input and uses a fixed texture.
 */
package unnamed;

public class FlapMobRenderer extends LivingEntityRenderer {
    private static final NamespacedId flapMobTexture = new NamespacedId(Strings3.strings[17295 & 10639]);

    @Override
    protected float getAgeInTicks(AbstractLivingEntity entity, float partialTicks) {
        return this.getFlapAmount((Chicken)entity, partialTicks);
    }

    protected float getFlapAmount(Chicken chicken, float partialTicks) {
        // Interpolates angle and amplitude between ticks. (sin(angle)+1)*amplitude lies between 0
        // and twice the amplitude, so an amplitude of 0.5 gives 0 to 1.
        float angle = chicken.prevFlapAngle + (chicken.flapAngle - chicken.prevFlapAngle) * partialTicks;
        float amplitude = chicken.prevWingFlap + (chicken.wingFlap - chicken.prevWingFlap) * partialTicks;
        return (MathHelper.sin(angle) + 1.0F) * amplitude;
    }

    public FlapMobRenderer(EntityRenderManager renderManager, AbstractModel model, float shadowSize) {
        super(renderManager, model, shadowSize);
    }

    @Override
    protected NamespacedId getTexture(Entity entity) {
        return this.getFlapMobTexture((Chicken)entity);
    }

    protected NamespacedId getFlapMobTexture(Chicken chicken) {
        return flapMobTexture;
    }
}
