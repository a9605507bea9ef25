/*
 * An ArmorLayer whose two models are ModelSets built with 0.5 and 1.0 as their first argument; the
 * owning ScaledLivingRenderer is kept in owner.
 */
package unnamed;

class ScaleLayerInitializer extends ArmorLayer
{
    final ScaledLivingRenderer owner;

    ScaleLayerInitializer(ScaledLivingRenderer owner, LivingRenderer renderer)
    {
        super(renderer);
        this.owner = owner;
    }

    @Override
    protected void initModels()
    {
        this.innerModel = new ModelSet(0.5F, true);
        this.defaultModel = new ModelSet(1.0F, true);
    }
}
