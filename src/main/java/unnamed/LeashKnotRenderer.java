/*
 * Draws a leash knot entity with its model and one shared static texture, then lets the base
 * renderer finish.
 */
package unnamed;

public class LeashKnotRenderer extends EntityRenderer {

	private final LeashKnotModel outline = new LeashKnotModel();

	private static final NamespacedId texture = new NamespacedId(StringTable2.strings[0x7ee & 0x48fc]);

	public LeashKnotRenderer(EntityRenderManager renderManager) {
		super(renderManager);
	}

	public void renderAt(LeashKnot leashKnot, double x, double y, double z, float yaw, float pitch) {
		GlState.pushMatrix();
		GlState.disableCull();
		GlState.translate((float) x, (float) y, (float) z);

		// 0.0625 is 1/16, so model units become sixteenths of a world unit.
		float scale = 0.0625F;

		GlState.enableRescaleNormal();
		// Negative X and Y scales flip the model into world orientation; rescale-normal keeps
		// lighting normals unit length after scaling.
		GlState.scale(-1.0F, -1.0F, 1.0F);

		GlState.enableAlpha();

		this.bindEntityTexture(leashKnot);

		this.outline.render(leashKnot, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, scale);

		GlState.popMatrix();

		// Called after popMatrix so the base renderer works in the caller's transform, not the
		// flipped, translated one.
		super.renderEntity(leashKnot, x, y, z, yaw, pitch);
	}

	@Override
	protected NamespacedId getTexture(Entity leashKnot) {
		return this.getTexture((LeashKnot) leashKnot);
	}

	protected NamespacedId getTexture(LeashKnot leashKnot) {
		return texture;
	}

	@Override
	public void renderEntity(Entity leashKnot, double x, double y, double z, float yaw, float pitch) {
		this.renderAt((LeashKnot) leashKnot, x, y, z, yaw, pitch);
	}

}
