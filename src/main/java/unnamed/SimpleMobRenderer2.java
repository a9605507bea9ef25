package unnamed;

/**
 * Every Pig gets the same texture, with SimpleLayer drawn on top. Any other entity fails the cast.
 */
public class SimpleMobRenderer2 extends LivingEntityRenderer {
	private static final NamespacedId texture = new NamespacedId(StringTable3.strings[0x4073 & 0x2f3]);

	public SimpleMobRenderer2(EntityRenderManager manager, AbstractModel model, float f) {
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
