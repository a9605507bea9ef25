/*
 * Draws each entity with one fixed texture over a default ModelSet, adding a shadow layer and then
 * an ArmorLayerModel. Both texture lookups cast to ZombieVillager, so any other entity type fails
 * the cast.
 */
package unnamed;

public class BipedLargeRenderer extends LivingModelRenderer {
	private static final NamespacedId texture = new NamespacedId(StringTable2.strings[0x3e3 & 0x69c5]);

	public BipedLargeRenderer(EntityRenderManager rm) {
		super(rm, new ModelSet(), .5f, 1f);
		addLayer(new ShadowLayer(this));
		addLayer(new ArmorLayerModel(this, this));
	}
	
	protected NamespacedId getEntityTexture(ZombieVillager entity) {
		return texture;
	}
	
	protected NamespacedId getTexture(Creature entity) {
		return getEntityTexture((ZombieVillager)entity);
	}

	@Override
	protected NamespacedId getTexture(Entity entity) {
		return getEntityTexture((ZombieVillager)entity);
	}
}
