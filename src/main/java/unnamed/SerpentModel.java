/*
 * Draws a many-part box model on a player from two independent roots. The constructor hangs seven
 * parts under torso (head, fins and four tail pieces) and seven under bodyRoot (chest pieces,
 * belly, legs and claws). Each part gets a position, a parent, values passed to setAngles and one
 * box. The roots themselves carry no box. applyTransform draws both roots inside one pushed
 * matrix, so a single lift and turn moves the whole model.
 */
package unnamed;

public class SerpentModel extends ModelTransform {

	private final ModelPart2 tail;
	private final ModelPart2 rightLeg;
	private final ModelPart2 chest;
	private final ModelPart2 leftFin;
	private final ModelPart2 torso;
	private final ModelPart2 bodyRoot;
	private final ModelPart2 leftLeg;
	private final ModelPart2 rightClaw;
	private final ModelPart2 head;
	private final ModelPart2 leftClaw;
	private final ModelPart2 lowerChest;
	private final ModelPart2 belly;
	private final ModelPart2 lowerTail;
	private final ModelPart2 rightFin;
	private final ModelPart2 tailBase;
	private final ModelPart2 tailFin;
	/**
	 * The field initializer runs as the object is built, before the constructor body, so the id is
	 * ready before any part exists.
	 */
	private final NamespacedId texture = new NamespacedId(ModelStrings.strings[~0xc64 & 0x6b9a & (0x11bf & 0xfbf)]);

	@Override
	public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float partialTicks, float yaw) {
		GlState.pushMatrix();
		// With showFps enabled, the model rises by partialTicks times the player's eye scale; the
		// web case is handled by the next branch.
		if (AnimationModule.instance.showFps.isEnabled()) {
			GlState.translate(0.0, partialTicks * player.getDimensions().getEyeScale(), 0.0);
		} else if (player.isInWeb()) {
			GlState.rotate(0.0f, partialTicks, 0.0f);
		}

		// Rotations follow the part's yaw and pitch, converted from radians, when there is no
		// stats tracker or the tracker is not empty.
		if (player.statsTracker == null || !player.statsTracker.isEmpty()) {
			GlState.rotate((float) Math.toDegrees(part.rotateAngleY), 0.0f, 1.0f, 0.0f);
			GlState.rotate((float) Math.toDegrees(part.rotateAngleX), 1.0f, 0.0f, 0.0f);
		}
		// The texture is bound once for both roots, since they share it.
		RenderSystem.getTextureManager().bindTexture(texture);
		// Only the two roots are drawn, so the other fourteen parts appear only through their
		// parents.
		torso.render(partialTicks);
		bodyRoot.render(partialTicks);
		GlState.popMatrix();
	}

	public SerpentModel(Minecraft minecraft) {
		super(minecraft);
		this.textureWidth = 0x148 & ~0x178a;
		this.textureHeight = 0x1030 & ~0x7dd3;
		// Width and height are set above before the first part is created from this model.
		torso = new ModelPart2(this);
		torso.setPosition(0.75609756F * -2.05F, -12.27907F * 0.6515151F, -0.11363636F * 4.4F);
		head = new ModelPart2(this);
		head.setPosition(0.0F, 0.0F, 0.0F);
		// The child is attached before its angles and box are set; the same order repeats for
		// every part below.
		torso.addChild(head);
		// setAngles receives the part and three values, and a zero leaves that value unset.
		setAngles(head, -0.1117439F * 1.1714286F, 0.0F, 0.5882353F * -1.26106F);
		head.setTextureOffset(0x55 & 0x4282, 0x4228 & 0x84).addBox(-1.8205128F * 0.5492958F, 0.24719101F * -20.227272F, 0.0F, 1 & 0xdc1, ~0x3972 & 0x167, ~0x7ffe & 0x205);
		leftFin = new ModelPart2(this);
		// The fins and the tail pieces each sit at their own offset from torso, and each gets a
		// single box.
		leftFin.setPosition(0.87096775F * -3.5305555F, 0.9101124F * -3.5709875F, 0.0065104165F * 96.0F);
		torso.addChild(leftFin);
		setAngles(leftFin, 0.6865672F * 0.20333041F, 0.0F, -1.0464094F * 0.86734694F);
		leftFin.setTextureOffset(0x6048 & 0x1800, 0x1c9b & 0x4204).addBox(-1.6296296F * 0.6136364F, 0.2236842F * -22.352942F, 0.0F, 0x2149 & ~0x2f5e, 0x25 & 0x491d, ~0x7ffe & 0x689);
		rightFin = new ModelPart2(this);
		rightFin.setPosition(0.15789473F * -19.475F, -5.366279F * 0.6056338F, 0.05319149F * 11.75F);
		torso.addChild(rightFin);
		setAngles(rightFin, 0.39534885F * 3.001906F, 0.0F, 0.26666668F * -3.4034998F);
		rightFin.setTextureOffset(0x5010 & 0x1ec, 0x2853 & 0x204).addBox(-0.05681818F * 17.6F, 0.22916667F * -13.090909F, 0.0F, 0x2095 & ~0x39fc, ~0x75fc & 0x540f, 0x11 & ~0x3e56);
		tailBase = new ModelPart2(this);
		tailBase.setPosition(-2.8743837F * 1.0117648F, -2.164188F * 1.5660378F, 0.30107528F * 7.3566318F);
		torso.addChild(tailBase);
		// tailBase is one of the few torso children with a non-zero second setAngles value,
		// together with a box offset in all three coordinates.
		setAngles(tailBase, 0.7F * -2.6055715F, 0.6154254F * 1.0634921F, -1.3032F * 1.5F);
		tailBase.setTextureOffset(0x121 & 0xa10, ~0x6f9d & 0x498).addBox(0.16666667F * -3.0F, -0.1344086F * 18.6F, -0.41129032F * 1.2156863F, 0x269 & 0x4417, 4 & 0xc24, ~0x5df6 & 0x815);
		tail = new ModelPart2(this);
		tail.setPosition(-12.110361F * 0.640625F, -6.0948915F * 1.150685F, 0.6207738F * 0.622449F);
		torso.addChild(tail);
		setAngles(tail, 0.0027313954F * 3.1851852F, 0.0F, 0.875F * -0.53851426F);
		tail.setTextureOffset(0x3572 & 0x28c, ~0x7bff & 0x36).addBox(-0.29166666F * 1.7142857F, 18.4F * -0.08152174F, -1.375F * 0.36363637F, ~0x777e & 0x4401, 0x44a7 & 0x103, 0x1195 & ~0x7dde);
		tailFin = new ModelPart2(this);
		tailFin.setPosition(0.814433F * -5.2183547F, 1.3666667F * -3.0365853F, 0.09107143F * 4.117647F);
		torso.addChild(tailFin);
		setAngles(tailFin, 0.61538464F * -0.69484997F, 0.0F, 3.6538463F * -0.05730947F);
		tailFin.setTextureOffset(~0x77f7 & 0x5633, 0x4000 & 0x1093).addBox(0.04761905F * -21.0F, -3.8F * 1.0526316F, 0.0F, 0x4801 & ~0x6b2e, 0x41f & ~0x7ffb, ~0x7ffc & 0x6821);
		lowerTail = new ModelPart2(this);
		lowerTail.setPosition(-7.8720593F * 0.6415094F, 0.64285713F * -10.888889F, 1.1616379F * 1.6571429F);
		torso.addChild(lowerTail);
		setAngles(lowerTail, 1.0588236F * -0.07413889F, 0.0F, 0.40059F * 1.1111112F);
		lowerTail.setTextureOffset(0x2800 & ~0x38ff, 0x2040 & ~0x75eb).addBox(-1.097561F * 0.9111111F, -7.7333336F * 0.25862068F, 0.0F, 1 & 0x22d, ~0x7ffd & 0x2312, 0x905 & ~0x7fc6);
		// bodyRoot is a second root that is never added to torso. It has its own position and its
		// own turn, set only through the second setAngles value.
		bodyRoot = new ModelPart2(this);
		bodyRoot.setPosition(2.516129F * 0.5762821F, 0.31707317F * -25.23077F, 0.65625F * 0.3809524F);
		setAngles(bodyRoot, 0.0F, 1.2F * 2.1453333F, 0.0F);
		chest = new ModelPart2(this);
		// chest sits at bodyRoot's origin, so its placement comes only from its angles and box.
		chest.setPosition(0.0F, 0.0F, 0.0F);
		bodyRoot.addChild(chest);
		setAngles(chest, -0.095657684F * 1.3684211F, 0.0F, 0.10752688F * -6.89874F);
		chest.setTextureOffset(~0x7dfb & 0x189, 0x92 & ~0x6ff7).addBox(-0.34246576F * 2.92F, -1.1864406F * 4.214286F, 0.0F, ~0x6fea & 0x2c09, 0x60d & 0x6177, 0x841 & ~0x19d6);
		lowerChest = new ModelPart2(this);
		lowerChest.setPosition(0.5319149F * -5.781F, 0.47560975F * -6.8333335F, 0.24456522F * 2.5555556F);
		bodyRoot.addChild(lowerChest);
		setAngles(lowerChest, 0.5625F * -0.68266666F, 0.0F, 1.967742F * -0.46123934F);
		lowerChest.setTextureOffset(~0x6fcf & 0x805, 0x638 & ~0x777f).addBox(0.025F * -40.0F, -6.103896F * 0.81914896F, 0.0F, 0x234b & 0x1801, 0x1105 & ~0x1ffa, 0x4699 & ~0x4f98);
		belly = new ModelPart2(this);
		belly.setPosition(2.1724138F * -1.4154762F, -6.8939395F * 0.47142857F, 2.215909F * 0.2820513F);
		bodyRoot.addChild(belly);
		setAngles(belly, 0.66752577F * 1.3857143F, 0.44652322F * 0.7818182F, 6.9F * -0.03668116F);
		belly.setTextureOffset(0x380 & 0x4c20, 0x6012 & 0x984).addBox(-0.09617143F * 8.909091F, -4.570219F * 0.60655737F, -0.1263913F * 3.8333333F, ~0x759e & 0x107, 0x101b & 0x4007, 0x2013 & ~0x7bfe);
		leftLeg = new ModelPart2(this);
		leftLeg.setPosition(2.7272727F * -1.0113033F, -2.140218F * 1.627451F, 12.2628565F * 0.21875F);
		bodyRoot.addChild(leftLeg);
		// From belly to rightClaw, every bodyRoot child sets all three setAngles values. Each also
		// gets a box offset in all three coordinates, unlike chest and lowerChest, whose third
		// coordinate is zero.
		setAngles(leftLeg, 2.0F * -0.91195F, 1.372549F * 0.19073999F, -0.07264324F * 18.5F);
		leftLeg.setTextureOffset(0xc50 & ~0x5e7f, ~0x76e6 & 0x4002).addBox(-1.0984895F * 0.7790698F, -1.2024269F * 1.1410257F, -0.23225F * 2.0F, 0x1531 & 3, 0xd3b & ~0xffc, ~0x3bb6 & 0x3115);
		rightLeg = new ModelPart2(this);
		rightLeg.setPosition(1.2898551F * -5.523256F, 1.5263158F * -4.2673345F, 1.6296296F * 1.7899773F);
		bodyRoot.addChild(rightLeg);
		setAngles(rightLeg, -0.21867368F * 0.5588235F, 1.2894737F * 0.4398694F, 0.73170733F * -0.58438665F);
		rightLeg.setTextureOffset(0x2184 & 0x4a40, 0x150 & 0x3208).addBox(1.3214285F * -0.3783784F, 0.3409091F * -4.4F, -0.10555556F * 4.736842F, ~0x69fe & 0x1cd, 0x5033 & 0x287, 0x4315 & ~0x7fbe);
		leftClaw = new ModelPart2(this);
		leftClaw.setPosition(1.4545455F * -3.9023874F, 0.80701756F * -6.466154F, 1.6666666F * 0.68255997F);
		bodyRoot.addChild(leftClaw);
		setAngles(leftClaw, 2.2259455F * 0.18032786F, 0.06498829F * 13.428572F, 1.0F * 0.3403F);
		leftClaw.setTextureOffset(0x38d0 & 0x108, 0x4088 & ~0x5ffe).addBox(1.2878788F * 0.02166353F, -2.2680943F * 0.9811321F, 14.0F * 0.015478572F, 0x481 & ~0x14a0, 0x1064 & 0x18f, ~0x2fbe & 0x2b13);
		rightClaw = new ModelPart2(this);
		rightClaw.setPosition(0.51086956F * -9.410425F, -9.874775F * 0.7888889F, 5.5333333F * 0.09319879F);
		bodyRoot.addChild(rightClaw);
		// rightClaw is the last part built and is also attached to bodyRoot, so it moves with the
		// rest of that group.
		setAngles(rightClaw, 16.2F * 0.0115802465F, 1.34F * 0.29305968F, 1.048387F * 0.37877232F);
		rightClaw.setTextureOffset(0x510c & 0xc40, 0x4428 & 0x105).addBox(0.3469388F * -0.76497644F, -2.9219804F * 0.3974359F, -1.6577473F * 0.19387755F, 0x4001 & 0x45b, ~0x7ffc & 0x81a, ~0x45be & 0xb);
	}
}
