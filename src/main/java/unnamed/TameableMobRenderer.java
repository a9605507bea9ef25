package unnamed;

/**
 * Every SheepEntity shares one texture, with a collar layer added. Other entity types fail the cast.
 */
public class TameableMobRenderer extends LivingEntityRenderer {
	private static final NamespacedId texture = new NamespacedId(StringTable3.strings[0x13ec & 0xbee]);

	public TameableMobRenderer(EntityRenderManager manager, AbstractModel model, float f) {
		super(manager, model, f);
		addLayer(new CollarLayer(this));
	}

	protected NamespacedId getTexture(SheepEntity sheep) {
		return texture;
	}

	@Override
	protected NamespacedId getTexture(Entity entityliving) {
		return getTexture((SheepEntity)entityliving);
	}
}
