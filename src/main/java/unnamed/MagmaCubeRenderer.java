/*
 * Draws magma cubes with a spider model and one static texture, scaling by size and squish before
 * each draw.
 */
package unnamed;

public class MagmaCubeRenderer extends LivingEntityRenderer {

	private static final NamespacedId texture = new NamespacedId(StringTable4.strings[0x963 & ~0x6cad]);

	@Override
	protected NamespacedId getTexture(Entity entity) {
		return this.getTexture((MagmaCube) entity);
	}

	public MagmaCubeRenderer(EntityRenderManager renderManager) {
		super(renderManager, new ModelSpider(), 0.25F);
	}

	protected void applyScale(MagmaCube spider, float partialTicks) {
		int poisonScale = spider.getSize();
		// Squish is interpolated by partialTicks; size 2 with squish 0 gives 1, squish 2 gives
		// 0.5.
		float inverseScale = 1.0F / ((spider.prevSquish + (spider.squish - spider.prevSquish) * partialTicks) / ((float) poisonScale * 0.5F + 1.0F) + 1.0F);
        // With 0.5 and size 2, X and Z become 1 and Y becomes 4, so squish stretches the cube tall
        // and thin.
        GlState.scale(inverseScale * (float) poisonScale, 1.0F / inverseScale * (float) poisonScale, inverseScale * (float) poisonScale);
	}

	protected NamespacedId getTexture(MagmaCube entity) {
		return texture;
	}

	@Override
	protected void onPreRender(AbstractLivingEntity entity, float partialTicks) {
		this.applyScale((MagmaCube) entity, partialTicks);
	}


}
