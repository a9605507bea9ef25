/*
 * Armor layer for ScaledRenderer that swaps in skeleton models, inflated by 0.5 for innerModel and
 * 1.0 for defaultModel.
 */
package unnamed;

class ScaledLayerSetup extends ArmorLayer {
    final ScaledRenderer owner;

    @Override
    protected void initModels() {
        this.innerModel = new SkeletonModel(0.5F, true);
        this.defaultModel = new SkeletonModel(1.0F, true);
    }

    ScaledLayerSetup(ScaledRenderer owner, LivingRenderer renderer) {
        super(renderer);
        this.owner = owner;
    }
}
