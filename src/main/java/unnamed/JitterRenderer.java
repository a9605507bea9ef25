/*
 * Renders an Enderman with an ArmedModel and two extra layers. Every renderEntity overload routes
 * to renderWithJitter, which sets two model flags from the entity and, while it screams, shifts
 * its drawn X and Z by small random amounts before the base class draws.
 */
package unnamed;

import java.util.Random;

public class JitterRenderer extends LivingEntityRenderer
{
    private static final ResourceLocation jitterTexture = new ResourceLocation(KeyTableQ.strings[0x11f & ~0x6ee0]);
    private final Random random = new Random();
    /**
     * Same object as this.model, cast once so its flags can be set directly.
     */
    private final ArmedModel jitterModel = (ArmedModel) this.model;

    protected ResourceLocation getTexture(Enderman enderman)
    {
        return jitterTexture;
    }

    public void renderWithJitter(Enderman enderman, double x, double y, double z, float yaw,
                                 float partialTicks)
    {
        // holdingItem is set when the carried block's material differs from Material.EMPTY.
        this.jitterModel.holdingItem = enderman.getCarriedBlock().getBlock().getMaterial() != Material.EMPTY;
        // The model's sneaking flag carries the screaming state.
        this.jitterModel.sneaking = enderman.isScreaming();

        if (enderman.isScreaming())
        {
            // Gaussian noise with standard deviation 0.02, drawn fresh each frame on X and Z only;
            // a draw of 1.5 shifts x by 0.03.
            double jitter = 0.02D;
            x += this.random.nextGaussian() * jitter;
            z += this.random.nextGaussian() * jitter;
        }

        super.renderEntity(enderman, x, y, z, yaw, partialTicks);
    }

    @Override
    protected ResourceLocation getTexture(Entity entity)
    {
        return this.getTexture((Enderman) entity);
    }

    @Override
    public void renderEntity(Creature creature, double x, double y, double z, float yaw, float partialTicks)
    {
        // Each overload casts to Enderman, so a different entity type throws ClassCastException.
        this.renderWithJitter((Enderman) creature, x, y, z, yaw, partialTicks);
    }

    public JitterRenderer(EntityRenderManager context)
    {
        super(context, new ArmedModel(0.0F), 0.5F);
        this.addLayer(new JitterHeadLayer(this));
        this.addLayer(new JitterBodyLayer(this));
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderWithJitter((Enderman) entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public void renderEntity(AbstractLivingEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.renderWithJitter((Enderman) entity, x, y, z, yaw, partialTicks);
    }
}
