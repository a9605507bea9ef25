/*
 * Draws a segmented dragon whose neck, head and tail follow the entity's recorded position
 * history, while the jaw, body tilt and limb chains animate from an interpolated wing phase.
 * setLivingAnimations stores the frame progress that render uses both to interpolate the phase and
 * to sample getPositionHistory, so it should run first each frame. render builds the neck and tail
 * by re-posing and drawing one shared segment part, each link starting where the previous one
 * ended, and draws the limb chains twice, the second time mirrored across X. The constructor sets
 * the texture size, builds the parts and links the child chains.
 */
package unnamed;

public class DragonModel extends AbstractModel {
	private final ModelPart2 tailFin;
	private final ModelPart2 tailTip;
	private final ModelPart2 leftWing;
	private final ModelPart2 rightWing;
	/**
	 * Partial-tick value saved by setLivingAnimations; render only reads it.
	 */
	private float animationProgress;
	private final ModelPart2 tailBase;
	private final ModelPart2 bodyShell;
	private final ModelPart2 rightWingTip;
	private final ModelPart2 headShell;
	private final ModelPart2 jaw;
	private final ModelPart2 segment;
	private final ModelPart2 tailMid;
	private final ModelPart2 tailRoot;

	/**
	 * Brings an angle in degrees into [-180, 180) by whole turns: 190 gives -170, 180 gives -180,
	 * -540 gives -180.
	 */
	private float wrapDegrees(double angle) {
		while (angle >= 180.0) {
			angle -= 360.0;
		}
		while (angle < -180.0) {
			angle += 360.0;
		}
		return (float) angle;
	}

	@Override
	public void render(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float headPitch, float scale) {
		GlState.pushMatrix();
		// The cast throws ClassCastException for any other entity type.
		DragonEntity smaug = (DragonEntity) entity;
		// Linear blend between previous and current phase: prev 0.2, current 0.4 and progress 0.5
		// give 0.3.
		float phase = smaug.prevWingPhase + (smaug.wingPhase - smaug.prevWingPhase) * this.animationProgress;
		// Jaw opening spans 0 to 0.4 radians as the sine runs from -1 to 1.
		this.jaw.rotateAngleX = (float) (Math.sin(phase * 3.1415927F * 2.0F) + 1.0) * 0.2F;
		float bob = (float) (Math.sin(phase * 3.1415927F * 2.0F - 1.0F) + 1.0);
		// With b in [0, 2], (b² + 2b) * 0.05 ranges from 0 to 0.4; b = 1 gives 0.15. The body
		// shift, tilt and every limb angle use this value.
		bob = (bob * bob * 1.0F + bob * 2.0F) * 0.05F;
		GlState.translate(0.0F, bob - 2.0F, -3.0F);
		GlState.rotate(bob * 2.0F, 1.0F, 0.0F, 0.0F);
		float startOffset = -30.0F;
		float posX = 0.0F;
		float angleScale = 1.5F;
		double[] baseHistory = smaug.getPositionHistory(6, this.animationProgress);
		// yawDelta is the wrapped yaw change between history entries 5 and 10; referenceYaw lies
		// halfway along it from entry 5, and each segment's Z roll is measured against it.
		float yawDelta = this.wrapDegrees(smaug.getPositionHistory(5, this.animationProgress)[0] - smaug.getPositionHistory(10, this.animationProgress)[0]);
		float referenceYaw = this.wrapDegrees(smaug.getPositionHistory(5, this.animationProgress)[0] + yawDelta / 2.0F);
		float phaseRadians = phase * 3.1415927F * 2.0F;
		float posY = 20.0F;
		float posZ = -12.0F;
		int neckIndex = 0;
		float wave;
		// neck segments, each placed at the end of the previous one
		while (neckIndex < 5) {
			// Entries 5 down to 1 feed the five neck links, base to head, with angles measured
			// against entry 6 and scaled by 1.5, pitch by a further 5.
			double[] segmentHistory = smaug.getPositionHistory(5 - neckIndex, this.animationProgress);
			wave = (float) Math.cos(neckIndex * 0.45F + phaseRadians) * 0.15F;
			this.segment.rotateAngleY = this.wrapDegrees(segmentHistory[0] - baseHistory[0]) * 3.1415927F / 180.0F * angleScale;
			this.segment.rotateAngleX = wave + (float) (segmentHistory[1] - baseHistory[1]) * 3.1415927F / 180.0F * angleScale * 5.0F;
			this.segment.rotateAngleZ = -this.wrapDegrees(segmentHistory[0] - referenceYaw) * 3.1415927F / 180.0F * angleScale;
			this.segment.rotationPointY = posY;
			this.segment.rotationPointZ = posZ;
			this.segment.rotationPointX = posX;
			// Advances 10 units along the link's direction; with all angles zero only Z moves, so
			// the links start at Z -12, -22, -32, -42, -52 and the head lands at -62.
			posY += Math.sin(this.segment.rotateAngleX) * 10.0;
			posZ -= Math.cos(this.segment.rotateAngleY) * Math.cos(this.segment.rotateAngleX) * 10.0;
			posX -= Math.sin(this.segment.rotateAngleY) * Math.cos(this.segment.rotateAngleX) * 10.0;
			// Drawing inside the loop matters: the same part is re-posed each time, so only its
			// current pose is drawn.
			this.segment.render(scale);
			++neckIndex;
		}
		this.headShell.rotationPointY = posY;
		this.headShell.rotationPointZ = posZ;
		this.headShell.rotationPointX = posX;
		// Entry 0 aims the head without the 1.5 scale; the jaw, its child, renders with it using
		// the angle set earlier.
		double[] partHistory = smaug.getPositionHistory(0, this.animationProgress);
		this.headShell.rotateAngleY = this.wrapDegrees(partHistory[0] - baseHistory[0]) * 3.1415927F / 180.0F * 1.0F;
		this.headShell.rotateAngleZ = -this.wrapDegrees(partHistory[0] - referenceYaw) * 3.1415927F / 180.0F * 1.0F;
		this.headShell.render(scale);
		GlState.pushMatrix();
		// Translating by 1, rotating by -yawDelta * 1.5 degrees about Z and translating back
		// pivots the body about Y = 1; this pushed matrix also holds both limb passes.
		GlState.translate(0.0F, 1.0F, 0.0F);
		GlState.rotate(-yawDelta * angleScale * 1.0F, 0.0F, 0.0F, 1.0F);
		GlState.translate(0.0F, -1.0F, 0.0F);
		this.bodyShell.rotateAngleZ = 0.0F;
		this.bodyShell.render(scale);
		GlState.pushAttrib();

		// second pass draws the mirrored side
		for (int side = 0; side < 2; ++side) {
			// None of these angles depend on side, so both passes draw the same pose, the second
			// mirrored by the X scale below.
			float flap = phase * 3.1415927F * 2.0F;
			this.leftWing.rotateAngleX = 0.125F - (float) Math.cos(flap) * 0.2F;
			this.leftWing.rotateAngleY = 0.25F;
			this.leftWing.rotateAngleZ = (float) (Math.sin(flap) + 0.125) * 0.8F;
			this.rightWingTip.rotateAngleZ = -(float) (Math.sin(flap + 2.0F) + 0.5) * 0.75F;
			this.tailRoot.rotateAngleX = 1.0F + bob * 0.1F;
			this.tailTip.rotateAngleX = 0.5F + bob * 0.1F;
			this.tailFin.rotateAngleX = 0.75F + bob * 0.1F;
			this.rightWing.rotateAngleX = 1.3F + bob * 0.1F;
			this.tailBase.rotateAngleX = -0.5F - bob * 0.1F;
			this.tailMid.rotateAngleX = 0.75F + bob * 0.1F;
			this.leftWing.render(scale);
			this.rightWing.render(scale);
			// Children draw with their parents: rightWingTip with leftWing, tailBase and tailMid
			// with rightWing, tailTip and tailFin with tailRoot.
			this.tailRoot.render(scale);
			GlState.scale(-1.0F, 1.0F, 1.0F);
			// A negative X scale reverses triangle winding, so the culled face is switched before
			// the mirrored pass; the call after the loop sets it back.
			if (side == 0) {
				GlState.cullFace(1028);
			}
		}

		// Drops the body rotation and mirror scale; popAttrib then restores the attribute state
		// saved before the loop.
		GlState.popMatrix();
		GlState.cullFace(1029);
		GlState.popAttrib();
		wave = -(float) Math.sin(phase * 3.1415927F * 2.0F) * 0.0F;
		phaseRadians = phase * 3.1415927F * 2.0F;
		// The tail starts at Y 10, Z 60 and uses entries 12 to 23 measured against entry 11.
		posY = 10.0F;
		posZ = 60.0F;
		posX = 0.0F;
		double[] tailBaseHistory = smaug.getPositionHistory(11, this.animationProgress);

		for (int tailIndex = 0; tailIndex < 12; ++tailIndex) {
			partHistory = smaug.getPositionHistory(12 + tailIndex, this.animationProgress);
			// wave accumulates across links, so the pitch ripple builds toward the tip.
			wave = (float) (wave + Math.sin(tailIndex * 0.45F + phaseRadians) * 0.05F);
			// The extra 180 degrees turns the chain backward: with zero angles cos(π) = -1, so Z
			// grows 60, 70, 80 and on; unlike the neck, the Z roll is not negated.
			this.segment.rotateAngleY = (this.wrapDegrees(partHistory[0] - tailBaseHistory[0]) * angleScale + 180.0F) * 3.1415927F / 180.0F;
			this.segment.rotateAngleX = wave + (float) (partHistory[1] - tailBaseHistory[1]) * 3.1415927F / 180.0F * angleScale * 5.0F;
			this.segment.rotateAngleZ = this.wrapDegrees(partHistory[0] - referenceYaw) * 3.1415927F / 180.0F * angleScale;
			this.segment.rotationPointY = posY;
			this.segment.rotationPointZ = posZ;
			this.segment.rotationPointX = posX;
			posY += Math.sin(this.segment.rotateAngleX) * 10.0;
			posZ -= Math.cos(this.segment.rotateAngleY) * Math.cos(this.segment.rotateAngleX) * 10.0;
			posX -= Math.sin(this.segment.rotateAngleY) * Math.cos(this.segment.rotateAngleX) * 10.0;
			this.segment.render(scale);
		}

		// Matches the push at the top of render.
		GlState.popMatrix();
	}

	public DragonModel(float scale) {
		// Texture is 256 by 256; the keyed calls that follow all run before any part is built.
		this.textureWidth = 256;
		this.textureHeight = 256;
		this.addBox(StringTable3.strings[348], 0, 0);
		this.addBox(StringTable3.strings[349], -56, 88);
		this.addBox(StringTable3.strings[350], -56, 144);
		this.addBox(StringTable3.strings[351], 0, 0);
		this.addBox(StringTable3.strings[352], 112, 0);
		this.addBox(StringTable3.strings[353], 196, 0);
		this.addBox(StringTable3.strings[354], 112, 30);
		this.addBox(StringTable3.strings[355], 112, 88);
		this.addBox(StringTable3.strings[356], 176, 44);
		this.addBox(StringTable3.strings[357], 176, 65);
		this.addBox(StringTable3.strings[358], 112, 104);
		this.addBox(StringTable3.strings[359], 112, 136);
		this.addBox(StringTable3.strings[360], 144, 104);
		this.addBox(StringTable3.strings[361], 192, 104);
		this.addBox(StringTable3.strings[362], 226, 138);
		this.addBox(StringTable3.strings[363], 220, 53);
		this.addBox(StringTable3.strings[364], 0, 0);
		this.addBox(StringTable3.strings[365], 48, 0);
		this.addBox(StringTable3.strings[366], 112, 0);
		// Shifts the head boxes 16 units along Z from the head pivot.
		float z = -16.0F;
		this.headShell = new ModelPart2(this, Strings3.strings[142]);
		this.headShell.addBox(StringTable3.strings[367], -6.0F, -1.0F, -8.0F + z, 12, 5, 16);
		this.headShell.addBox(StringTable3.strings[368], -8.0F, -8.0F, 6.0F + z, 16, 16, 16);
		// mirror is on only for the first pair of side boxes at x -5, off for the matching pair at
		// x 3.
		this.headShell.mirror = true;
		this.headShell.addBox(AuxStringTable.strings[136], -5.0F, -12.0F, 12.0F + z, 2, 4, 6);
		this.headShell.addBox(StringTable3.strings[369], -5.0F, -3.0F, -6.0F + z, 2, 2, 4);
		this.headShell.mirror = false;
		this.headShell.addBox(AuxStringTable.strings[136], 3.0F, -12.0F, 12.0F + z, 2, 4, 6);
		this.headShell.addBox(StringTable3.strings[369], 3.0F, -3.0F, -6.0F + z, 2, 2, 4);
		this.jaw = new ModelPart2(this, StringTable3.strings[370]);
		this.jaw.setRotationPoint(0.0F, 4.0F, 8.0F + z);
		this.jaw.addBox(StringTable3.strings[370], -6.0F, 0.0F, -16.0F, 12, 4, 16);
		// As a child, the jaw is drawn whenever headShell renders.
		this.headShell.addChild(this.jaw);
		// One part serves every neck and tail link; render re-poses it per link.
		this.segment = new ModelPart2(this, StringTable3.strings[371]);
		this.segment.addBox(StringTable3.strings[372], -5.0F, -5.0F, -5.0F, 10, 10, 10);
		this.segment.addBox(AuxStringTable.strings[136], -1.0F, -9.0F, -3.0F, 2, 4, 6);
		this.bodyShell = new ModelPart2(this, Strings3.strings[370]);
		this.bodyShell.setRotationPoint(0.0F, 4.0F, 8.0F);
		this.bodyShell.addBox(Strings3.strings[370], -12.0F, 0.0F, -16.0F, 24, 24, 64);
		this.bodyShell.addBox(AuxStringTable.strings[136], -1.0F, -6.0F, -10.0F, 2, 6, 12);
		this.bodyShell.addBox(AuxStringTable.strings[136], -1.0F, -6.0F, 10.0F, 2, 6, 12);
		this.bodyShell.addBox(AuxStringTable.strings[136], -1.0F, -6.0F, 30.0F, 2, 6, 12);
		this.leftWing = new ModelPart2(this, StringTable3.strings[373]);
		this.leftWing.setRotationPoint(-12.0F, 5.0F, 2.0F);
		this.leftWing.addBox(StringTableE.strings[707], -56.0F, -4.0F, -4.0F, 56, 8, 8);
		this.leftWing.addBox(StringTable3.strings[374], -56.0F, 0.0F, 2.0F, 56, 0, 56);
		this.rightWingTip = new ModelPart2(this, StringTable3.strings[375]);
		this.rightWingTip.setRotationPoint(-56.0F, 0.0F, 0.0F);
		this.rightWingTip.addBox(StringTableE.strings[707], -56.0F, -2.0F, -2.0F, 56, 4, 4);
		this.rightWingTip.addBox(StringTable3.strings[374], -56.0F, 0.0F, 2.0F, 56, 0, 56);
		this.leftWing.addChild(this.rightWingTip);
		this.rightWing = new ModelPart2(this, StringTable3.strings[376]);
		this.rightWing.setRotationPoint(-12.0F, 20.0F, 2.0F);
		this.rightWing.addBox(StringTable2.strings[333], -4.0F, -4.0F, -4.0F, 8, 24, 8);
		this.tailBase = new ModelPart2(this, StringTable3.strings[377]);
		this.tailBase.setRotationPoint(0.0F, 20.0F, -1.0F);
		this.tailBase.addBox(StringTable2.strings[333], -3.0F, -1.0F, -3.0F, 6, 24, 6);
		this.rightWing.addChild(this.tailBase);
		this.tailMid = new ModelPart2(this, StringTable3.strings[378]);
		this.tailMid.setRotationPoint(0.0F, 23.0F, 0.0F);
		this.tailMid.addBox(StringTable2.strings[333], -4.0F, 0.0F, -12.0F, 8, 4, 16);
		this.tailBase.addChild(this.tailMid);
		this.tailRoot = new ModelPart2(this, StringTable3.strings[379]);
		this.tailRoot.setRotationPoint(-16.0F, 16.0F, 42.0F);
		this.tailRoot.addBox(StringTable2.strings[333], -8.0F, -4.0F, -8.0F, 16, 32, 16);
		this.tailTip = new ModelPart2(this, StringTable3.strings[380]);
		this.tailTip.setRotationPoint(0.0F, 32.0F, -4.0F);
		this.tailTip.addBox(StringTable2.strings[333], -6.0F, -2.0F, 0.0F, 12, 32, 12);
		this.tailRoot.addChild(this.tailTip);
		this.tailFin = new ModelPart2(this, StringTable3.strings[381]);
		this.tailFin.setRotationPoint(0.0F, 31.0F, 4.0F);
		this.tailFin.addBox(StringTable2.strings[333], -9.0F, 0.0F, -20.0F, 18, 6, 24);
		this.tailTip.addChild(this.tailFin);
	}

	@Override
	public void setLivingAnimations(AbstractLivingEntity pet, float limbSwing, float limbSwingAmount, float progress) {
		// Only the progress is kept; the swing arguments go unused.
		this.animationProgress = progress;
	}
}
