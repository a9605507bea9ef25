/*
 * Armor layer that builds its inner model set at size 0.5 and its default one at 1, and keeps an
 * owner renderer.
 */
package unnamed;

class ArmorLayerModel extends ArmorLayer {
	@Override
	protected void initModels() {
		innerModel = new ModelSet(.5f, true);
		defaultModel = new ModelSet(1f, true);
	}
	
	final BipedLargeRenderer owner;
	
	ArmorLayerModel(BipedLargeRenderer source, LivingRenderer livingRenderer) {
		super(livingRenderer);
		owner = source;
	}
}
