/*
 * Draws a scaled-up stack of heads, with an optional base when built as a trophy. render doubles
 * the scale, draws the base if present, then turns, lifts and tilts the frame and draws the head,
 * a smaller second head and the mouth part, shrinking by 0.875 and turning again before each later
 * draw.
 */
package unnamed;

public class SkullModel extends AbstractModel {
	private final ModelPart2 mouth;
	private ModelPart2 base;
	private final ModelPart2 head = new ModelPart2(this, Strings3.strings[115]);

	public SkullModel(float scale, boolean isTrophy) {
		this.head.setTextureOffset(0, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
		this.mouth = new ModelPart2(this, StringStore.strings[789]);
		this.mouth.setTextureOffset(32, 0).addBox(-4.0F, -4.0F, -4.0F, 8, 8, 8);
		// Without isTrophy, base stays null and render skips it.
		if (isTrophy) {
			this.base = new ModelPart2(this, ConstantStrings.strings[539]);
			this.base.setTextureOffset(0, 16).addBox(-6.0F, 0.0F, -6.0F, 12, 4, 12);
		}

	}


	@Override
	public void render(Entity entity, float limbSwing, float rotation, float bobOffset, float headYaw, float headPitch, float scale) {
		GlState.pushMatrix();
		GlState.scale(2.0F, 2.0F, 2.0F);
		GlState.translate(0.0F, -0.5F, 0.0F);
		if (this.base != null) {
			this.base.render(scale);
		}

		GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
		GlState.translate(0.0F, 0.8F + bobOffset, 0.0F);
		GlState.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		this.head.render(scale);
		// Transforms compound with no pushes between draws, so the second head draws at 0.875 and
		// the mouth at about 0.766 of the first.
		float shrink = 0.875F;
		GlState.scale(shrink, shrink, shrink);
		GlState.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
		this.head.render(scale);
		GlState.scale(shrink, shrink, shrink);
		GlState.rotate(60.0F, 0.7071F, 0.0F, 0.7071F);
		GlState.rotate(rotation, 0.0F, 1.0F, 0.0F);
		this.mouth.render(scale);
		GlState.popMatrix();
	}
}
