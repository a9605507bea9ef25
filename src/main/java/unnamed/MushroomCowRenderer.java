/*
 * Renders a MushroomCow with one fixed texture and adds a MushroomLayer on top of the base
 * living-entity drawing. getTexture(Entity) casts to MushroomCow, so any other entity throws
 * ClassCastException.
 */
package unnamed;

public class MushroomCowRenderer extends LivingEntityRenderer {
	private static final NamespacedId defaultTexture = new NamespacedId(StringTable2.strings[~0x7D01 & 0x6BE]);

	public MushroomCowRenderer(EntityRenderManager parRenderManager, AbstractModel parModelBase, float parFloat1) {
		super(parRenderManager, parModelBase, parFloat1);
		// The layer is added once here and draws with every render.
		addLayer(new MushroomLayer(this));
	}

	protected NamespacedId getTexture(MushroomCow parLushouEntityBoss) {
		return defaultTexture;
	}

	@Override
	protected NamespacedId getTexture(Entity parEntity) {
		return getTexture((MushroomCow) parEntity);
	}
}
