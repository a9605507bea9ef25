/*
 * Armor layer for the dual renderer; initModels builds its two armor models at sizes 0.5 and 1.
 */
package unnamed;

class DualModelSetup extends ArmorLayer
{
    final DualModelRenderer owner;

    DualModelSetup(DualModelRenderer owner, LivingRenderer renderer)
    {
        super(renderer);

        this.owner = owner;
    }

    @Override
    protected void initModels()
    {
        innerModel = new ModelSet(0.5F, true);
        defaultModel = new ModelSet(1F, true);
    }
}
