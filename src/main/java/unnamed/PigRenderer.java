/*
 * Draws each entity with one fixed texture and adds a SimpleLayer. The Entity override casts to
 * Pig, so other entity types fail the cast.
 */
package unnamed;

public class PigRenderer extends LivingEntityRenderer {
	private static final NamespacedId texture = new NamespacedId(StringTable3.strings[0x4073 & 0x2f3]);

	public PigRenderer(EntityRenderManager manager, AbstractModel model, float f) {
		super(manager, model, f);
		addLayer(new SimpleLayer(this));
	}

	protected NamespacedId getTexture(Pig entitySquid) {
		return texture;
	}

	@Override
	protected NamespacedId getTexture(Entity entityliving) {
		return getTexture((Pig)entityliving);
	}
}
