/*
 * Draws a fixed box model on a player, built once and only read afterwards. The constructor looks
 * up the texture id, sets the texture size and adds eleven boxes to one root part. applyTransform
 * then works inside a pushed matrix: it may lift the model, turns it with the given part's angles,
 * binds the texture and draws the root.
 */
package unnamed;

public class ArmoredModel extends ModelTransform {
	private final ModelPart2 body;
	private final NamespacedId texture;

	public ArmoredModel(Minecraft minecraft) {
		super(minecraft);
		// The texture id comes from the shared ErrorStrings table, and the index expression picks
		// one entry from it.
		this.texture = new NamespacedId(ErrorStrings.strings[0x253a & 0x4b7a & (~0x3141 & ~0x73c1)]);
		this.textureWidth = 0x60 & 0x1cc;
		this.textureHeight = 0x40c0 & ~0x77bf;
		this.body = new ModelPart2(this);
		this.body.setPosition(0.0f, 1.0833334f * 24.0f, 0.0f);
		// Each call chooses a texture region with setTextureOffset, which returns the part so that
		// addBox can be chained onto it. addBox then takes three float and three integer arguments
		// for one box.
		this.body.setTextureOffset(0xc22 & 0x6195, 0x20a0 & 0x11).addBox(1.25f * -3.2f, 0.9148936f * -39.348835f, 0.3846154f * -10.4f, 0x11ba & 0x608, ~0x5dce & 0x4481, 0x208 & 0x2808);
		this.body.setTextureOffset(0x194 & 0xc00, 0x1daf & 0x4009).addBox(0.95652175f * -5.2272725f, -13.471699f * 2.5238094f, 3.1724138f * -1.576087f, ~0x7f54 & 0x704a, 0x2822 & 0x1482, 0x50a & 0x18cb);
		this.body.setTextureOffset(0x20a & ~0x2edf, 0x449 & 0x483d).addBox(0.1f * -40.0f, -323.75f * 0.10810811f, -6.1764708f * 0.4857143f, ~0x1dd7 & 0x1c8, 0x1105 & 0xa81, ~0x7dd0 & 0x57);
		this.body.setTextureOffset(0x28 & 0x800, ~0x5fd6 & 0x454b).addBox(0.94382024f * 4.2380953f, 0.7692308f * -45.5f, -5.368421f * 0.5588235f, 0x111 & 0x46c7, 0x4081 & 0x2c33, ~0x5ff8 & 0x707);
		this.body.setTextureOffset(0x32c0 & ~0x7af9, 0x5819 & 0x429).addBox(-3.7419353f * 1.0689656f, 0.7746479f * -45.181816f, -3.8020833f * 1.3150685f, 0x611a & 0x102c, ~0x579e & 0x11, 0x307 & 0x64aa);
		this.body.setTextureOffset(0x480 & ~0x56cf, 0x20b & 0x1039).addBox(1.1f * -3.6363635f, 0.58f * -60.34483f, 1.5f * 2.6666667f, 0x2418 & 0x949, ~0x1bfe & 0x49, 0x2043 & ~0x7bfa);
		this.body.setTextureOffset(0x19c8 & 0x4030, 0x2009 & 0x483d).addBox(-23.571428f * 0.21212122f, 0.31707317f * -110.38462f, 0.13559322f * -22.125f, 0x591 & 0x801, 0x3255 & ~0x735e, 0x1817 & 0x460f);
		this.body.setTextureOffset(0x4024 & 0x2062, 0x5815 & ~0x7bdd).addBox(-1.5151515f * 3.3f, -106.333336f * 0.31034482f, -7.166667f * 0.8372093f, 0x28a & 0xa, 0x1101 & ~0x35fc, 0x101 & 0x4671);
		this.body.setTextureOffset(0x4a1 & 0x920, 0xa9a & 0x2103).addBox(5.875f * -0.85106385f, 1.7407408f * -18.957447f, -2.8f * 2.5f, 0x422b & ~0x6bf5, 0x1099 & 0xc43, 0x104d & ~0x5dee);
		this.body.setTextureOffset(0x4520 & 0x302a, 0x1006 & 0x4f4).addBox(-2.9166667f * 1.7142857f, 0.9240506f * -35.71233f, 0.6413044f * -12.474576f, 0x12b & 0x568a, 0x1001 & 1, ~0x6f7c & 0x4071);
		this.body.setTextureOffset(0xf0 & 0x6024, 0x307 & ~0x2b31).addBox(0.44186047f * -9.052631f, 4.1538463f * -7.944444f, 0.06153846f * -146.25f, ~0x5f63 & 0x868, 0x6781 & ~0x6fc4, 0x2509 & ~0x3ffc);
	}

	@Override
	public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float partialTicks, float yaw) {
		// The push here and the pop at the end keep this model's translate and rotate calls from
		// reaching whatever is drawn later.
		GlState.pushMatrix();
		// With showFps enabled, the model rises by partialTicks times the player's eye scale.
		// Otherwise a player in a web rises by partialTicks alone, and any other player gets no
		// shift.
		if (AnimationModule.instance.showFps.isEnabled()) {
			GlState.translate(0.0, partialTicks * player.getDimensions().getEyeScale(), 0.0);
		} else if (player.isInWeb()) {
			GlState.translate(0.0f, partialTicks, 0.0f);
		}
		// Part angles are radians, so they are converted for rotate. The rotations are skipped
		// while the stats tracker exists and is active.
		if (player.statsTracker == null || !player.statsTracker.isActive()) {
			GlState.rotate((float) Math.toDegrees(part.rotateAngleY), 0.0f, 1.0f, 0.0f);
			GlState.rotate((float) Math.toDegrees(part.rotateAngleX), 1.0f, 0.0f, 0.0f);
		}
		// Blending is turned off and the colour reset to white, so that earlier render state
		// cannot tint the model.
		GlState.disableBlend();
		GlState.color(1.0f, 1.0f, 1.0f);
		RenderSystem.getTextureManager().bindTexture(this.texture);
		this.body.render(partialTicks);
		GlState.popMatrix();
	}
}
