/*
 * Renders an entity with two looks, chosen each frame: while the entity is charging it uses a head
 * model, one texture and one layer list; otherwise it uses the inherited biped model, another
 * texture and a second layer list. The constructor builds both lists by copying the inherited
 * layer list at two points. Every render, texture and rotation override casts to Berserker and
 * forwards to the typed methods here. selectModelSet must run before the base render, so that the
 * model and layers it reads match the entity's state.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class DualModelRenderer extends LivingModelRenderer
{
    private static final NamespacedId modelA = new NamespacedId(ConstantStrings.strings[687]);
    private static final NamespacedId modelSetA = new NamespacedId(MessageConstants.strings[235]);

    private final BipedModel modelB;
    private final ModelHumanoidHead modelSetB;
    private final List<RenderLayer<Berserker>> layersA;
    private final List<RenderLayer<Berserker>> layersB;

    public DualModelRenderer(EntityRenderManager renderer)
    {
        super(renderer, new ModelSet(), 0.5f, 1);

        // Reads the first inherited layer before any edits; get(0) throws if the list is empty.
        RenderLayer first = (RenderLayer) layers.get(0);
        modelB = model2;
        modelSetB = new ModelHumanoidHead();

        addLayer(new ShadowLayer(this));
        DualModelSetup armor1 = new DualModelSetup(this, this);
        addLayer(armor1);

        // Copy for the non-charging state: the inherited layers plus the shadow and armor layers.
        // Lists.newArrayList copies, so later edits to layers do not reach it.
        layersB = Lists.newArrayList(layers);

        if (first instanceof HeadLayer)
        {
            removeLayer(first);
            addLayer(new HeadLayer(modelSetB.head));
        }

        // The head swap above and the armor swap here change only the live list, which becomes the
        // charging copy.
        removeLayer(armor1);
        addLayer(new ChargingArmorLayer(this));

        layersA = Lists.newArrayList(layers);
    }

    private void selectModelSet(Berserker entity)
    {
        if (entity.isCharging())
        {
            model = modelSetB;
            layers = layersA;
        }
        else
        {
            model = modelB;
            layers = layersB;
        }

        model2 = (BipedModel) model;
    }

    protected void applyLayerRotation(Berserker entity, float partialTicks, float rotationYaw, float kek)
    {
        if (entity.isConverting())
        {
            // Adds at most π/4 ≈ 0.785 degrees of wobble; at ticksExisted 0 the cosine is 1,
            // giving +0.785.
            rotationYaw += (float) (Math.cos(entity.ticksExisted * 3.25) * Math.PI * 0.25D);
        }
        super.applyRotations(entity, partialTicks, rotationYaw, kek);
    }

    protected NamespacedId getModelTexture(Berserker entity)
    {
        return entity.isCharging() ? modelSetA : modelA;
    }

    public void renderDual(Berserker entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        // Must come before the base render, which reads model and layers.
        selectModelSet(entity);
        super.renderEntity2(entity, x, y, z, rotationYaw, partialTicks);
    }

    @Override
    protected NamespacedId getTexture(Entity entity)
    {
        return getModelTexture((Berserker) entity);
    }

    @Override
    public void renderEntity(Entity entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        renderDual((Berserker) entity, x, y, z, rotationYaw, partialTicks);
    }

    @Override
    public void renderEntity2(Creature entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        renderDual((Berserker) entity, x, y, z, rotationYaw, partialTicks);
    }

    @Override
    protected void applyRotations(AbstractLivingEntity entity, float partialTicks, float rotationYaw, float kek)
    {
        applyLayerRotation((Berserker) entity, partialTicks, rotationYaw, kek);
    }

    @Override
    protected NamespacedId getLivingTexture(Creature entity)
    {
        return getModelTexture((Berserker) entity);
    }

    @Override
    public void renderEntity2(AbstractLivingEntity entity, double x, double y, double z, float rotationYaw, float partialTicks)
    {
        renderDual((Berserker) entity, x, y, z, rotationYaw, partialTicks);
    }

}
