/*
 * Draws a chain of boxes on a player using a texture fetched per player in the background. The
 * first render call for a player starts the fetch, and the callback stores the result in
 * player.eyePosition. Until that field is set nothing is drawn, so the model appears only after
 * the texture arrives. The constructor builds a root part with three nested segments, and the
 * settings service it fetches decides the vertical offset.
 */
package unnamed;

public class AsyncTextureModel extends ModelTransform {
	private final ModelPart2 body;
	private final AnimationModule settings;

	@Override
	public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float partialTicks, float yaw) {
		// Request the player's texture only once; the callback stores it on the player when it arrives.
		if (player.eyePosition == null && !player.isDetachedFlag) {
			player.isDetachedFlag = (0x2071 & 0x607) != 0;
			// The request string is built from two table entries placed around the player's
			// profile name.
			GameClient.getInstance().loadResourceAsync(Strings3.strings[0x30b & 0x33db & (0xc2f & 0x556b)] + player.getStats().getProfileName() + Strings3.strings[0x35f & 0x731d & (0x78de & ~0x1730)], (texture) -> {
				player.eyePosition = texture;
			});
		}
		// This check is separate from the one above because the callback may fill eyePosition on a
		// later frame, not during this call.
		if (player.eyePosition != null) {
			GlState.pushMatrix();
			// With showFps enabled, the shift scales with the eye scale; otherwise a player in a
			// web is offset from the eye height.
			if (this.settings.showFps.isEnabled()) {
				GlState.translate(0.0, 0.9090909090909091d * 0.07700000000000001d * player.getDimensions().getEyeScale(), 0.0);
			} else if (player.isInWeb()) {
				GlState.translate(0.0f, player.getEyeHeight() - 0.25490198f * 5.806154f, 0.0f);
			}
			GlState.color(1.0f, 1.0f, 1.0f);
			RenderSystem.getTextureManager().bindTexture(player.eyePosition);
			// The part's Z, Y and X angles are each scaled by a constant factor before being
			// passed to rotate, and the rotations are skipped while the stats tracker is active.
			if (player.statsTracker == null || !player.statsTracker.isActive()) {
				GlState.rotate(part.rotateAngleZ * (0.33333334f * 171.88733f), 0.0f, 0.0f, 1.0f);
				GlState.rotate(part.rotateAngleY * (229.1831f * 0.25f), 0.0f, 1.0f, 0.0f);
				GlState.rotate(part.rotateAngleX * (49.11067f * 1.1666666f), 1.0f, 0.0f, 0.0f);
			}
			// Only body is drawn here, so the segments show up only as far as body draws its
			// children.
			this.body.render(partialTicks);
			GlState.popMatrix();
		}
	}

	public AsyncTextureModel(Minecraft minecraft) {
		super(minecraft);
		this.body = new ModelPart2(this).setTextureSize(~0x13bf & 0x1e2, 0x392 & 0x20c0);
		this.body.setPosition(20.333334f * -0.24590163f, 0.037037037f * -270.84375f, 0.27659574f * -18.076923f);
		this.body.setTextureOffset(~0x6bb7 & 0x2902, 0x6042 & 0x4c8).addBox(0.0f, 0.0f, 0.0f, 0x222a & 0x140f, ~0x5ffd & 0x420b, ~0x7bd5 & 0x381f);
		// Each segment is added as a child of the one before it (body, then first, second, third),
		// so every angle below builds on its parent's.
		ModelPart2 firstSegment = new ModelPart2(this).setTextureSize(~0x7732 & 0x50, 0x1192 & 0x248d);
		firstSegment.setPosition(14.5f * 0.12068965f, -4.5373135f * 0.8815789f, 2.0f);
		firstSegment.setTextureOffset(~0x7ef9 & 1, 0x14c & 0x40ec).addBox(0.0f, 0.0f, 0.0f, 0x1077 & 0x450f, 0x1184 & ~0x5bab, 0x6107 & ~0x75c8);
		firstSegment.rotateAngleX = 0.27419356f * -0.19095956f;
		firstSegment.rotateAngleZ = 0.0067561134f * 3.875f;
		this.body.addChild(firstSegment);
		ModelPart2 secondSegment = new ModelPart2(this).setTextureSize(0x650 & 0x5942, 0x3c93 & ~0x7f3f);
		secondSegment.setPosition(0.6847826f * 2.5555556f, -3.709091f * 1.0784314f, 2.0f);
		secondSegment.setTextureOffset(~0x73f7 & 0x1120, 0x57 & ~0x1628).addBox(0.0f, 0.0f, 0.0f, 0x6005 & 0xf3e, 0x4204 & 0x24, ~0x6ef8 & 0x220c);
		secondSegment.rotateAngleX = 4.0869565f * -0.02562292f;
		secondSegment.rotateAngleZ = 2.4375f * 0.021480976f;
		firstSegment.addChild(secondSegment);
		ModelPart2 thirdSegment = new ModelPart2(this).setTextureSize(0x34d5 & ~0x3f9d, 0x2093 & 0x11a0);
		thirdSegment.setPosition(0.7647059f * 2.2884614f, -0.8148148f * 2.4545455f, 2.0f);
		// Unlike the other boxes, this addBox gets a fourth float argument after the three
		// integers.
		thirdSegment.setTextureOffset(0x168 & ~0x57fd, 0x115f & 0x20ff).addBox(0.0f, 0.0f, 0.0f, 0x5029 & 0x15, 0x307 & 0x462, 0xe15 & 0x40c1, 3.3333333f * 0.075f);
		thirdSegment.rotateAngleX = -0.19687314f * 1.0638298f;
		thirdSegment.rotateAngleZ = 1.1111112f * 0.09424778f;
		secondSegment.addChild(thirdSegment);
		// The service is fetched last, and applyTransform reads its showFps flag on every frame.
		this.settings = (AnimationModule) GameClient.getInstance().getService(AnimationModule.class);
	}
}
