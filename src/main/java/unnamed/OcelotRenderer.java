/*
 * Renders an Ocelot, choosing one of four textures from its variant number and shrinking tamed
 * ones. onPreRender and getTexture(Entity) cast to Ocelot and forward to the typed methods, so any
 * other entity type throws ClassCastException.
 */
package unnamed;

public class OcelotRenderer extends LivingEntityRenderer {
	private static final NamespacedId defaultTexture = new NamespacedId(StringTable2.strings[0x1DF & 0x1BFE]);
	private static final NamespacedId variant1Texture = new NamespacedId(StringTable2.strings[0x39DD & 0x3DF]);
	private static final NamespacedId variant2Texture = new NamespacedId(StringTable2.strings[0x49DF & 0x3FF]);
	private static final NamespacedId variant3Texture = new NamespacedId(StringTable2.strings[0x3E2 & 0x71E5]);

	@Override
	protected void onPreRender(AbstractLivingEntity parEntity, float parFloat1) {
		renderScaled((Ocelot) parEntity, parFloat1);
	}

	protected NamespacedId getTexture(Ocelot parEntityOcelot) {
		// Variants 1 to 3 have their own texture; 0, negative or any higher value uses
		// defaultTexture.
		switch (parEntityOcelot.getVariant()) {
		case 1:
			return variant1Texture;
		case 2:
			return variant2Texture;
		case 3:
			return variant3Texture;
		}
		return defaultTexture;
	}

	public OcelotRenderer(EntityRenderManager parRenderManager, AbstractModel parModelBase, float parFloat1) {
		super(parRenderManager, parModelBase, parFloat1);
	}

	protected void renderScaled(Ocelot parEntityOcelot, float parFloat1) {
		// The base pre-render runs first, so the tamed scale is applied on top of its transforms.
		super.onPreRender(parEntityOcelot, parFloat1);

		if (parEntityOcelot.isTamed()) {
			// Tamed ocelots draw at 0.8 of normal size on every axis.
			GlState.scale(0.8F, 0.8F, 0.8F);
		}
	}

	@Override
	protected NamespacedId getTexture(Entity parEntity) {
		return getTexture((Ocelot) parEntity);
	}
}
