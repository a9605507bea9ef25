/*
 * Builds a creature model from a tree of parts and draws it for a player. The constructor creates
 * each part, sets its pivot and starting angle, attaches its cuboids and links parts into a
 * hierarchy under root or tail. updateState pushes a GL matrix and applies the source part's
 * offset and rotation. It then applies a fixed turn, shift and scale and re-poses the neck and
 * left shoulder from the player's limb swing. Finally it binds one texture, draws the five
 * top-level parts and pops the matrix, so each call leaves the GL matrix stack as it found it.
 */
package unnamed;

public class ModelRig extends MapRendererBase {
    /**
     * Order matters here: a part needs its pivot and angle set and its cuboids added before render
     * is called, and a child must be linked to its parent, or the parent's render will not reach
     * it.
     */
    public ModelRig(Minecraft modloader) {
        super(modloader);
        this.textureWidth = ~0x7d83 & 0x10c0;
        this.textureHeight = ~0x76be & 0x47c;
        // The root pivot works out to y = 24 (7.125 × 3.368421), the same height as leftLeg,
        // rightLeg, tail and head, so all top-level parts share one pivot height.
        this.root = new ModelPart2(this);
        this.root.setPosition(0.0F, 7.125F * 3.368421F, 0.0F);
        this.chest = new ModelPart2(this);
        this.chest.setPosition(0.0F, 0.0F, 0.0F);
        // Only chest, neck, the two shoulders, the two arms and waist are linked to root;
        // root.render draws them, while legs, tail and head are drawn by their own render calls in
        // updateState.
        this.root.addChild(this.chest);
        // The X angle comes to about -0.272; the constructor's angles stay fixed for every part
        // except neck and leftShoulder, which updateState sets again on each call.
        setSwingAngles(this.chest, 0.84782606F * -0.32117438F, 0.0F, 0.0F);
        // Every ModelCuboid call passes its owning part and then, in order, two ints, three float
        // coordinates, three ints, a float and a boolean.
        this.chest.cuboids.add(new ModelCuboid(this.chest, 0x692f & 0x3f, 0x420f & ~0x7fe0, -3.4411764F * 1.3076923F, 0.5411765F * -37.141304F, 0.1388889F * 11.5199995F, ~0x79fc & 0x114b, ~0x67dd & 0x4242, ~0x7bfa & 0x16d, 0.9433962F * 0.42400002F, (0xe01 & 0x2002) != 0));
        this.chest.cuboids.add(new ModelCuboid(this.chest, 0x402f & 0x103f, 0xc1f & 0x211b, -42.0F * 0.10714286F, 1.2631578F * -13.854167F, 1.0F, 0x42b7 & ~0x66fc, 0x4001 & 0x1239, 0xedd & 0x6125, 0.45238096F * 0.44210526F, (0x1508 & 0x6000) != 0));
        this.chest.cuboids.add(new ModelCuboid(this.chest, 0x562a & ~0x7f81, 0x7c45 & ~0x7ff7, -6.4390244F * 0.9318182F, -22.22093F * 0.94505495F, 0.21538462F * -16.714285F, ~0x3e18 & 0x3206, 0x4066 & 0x2087, 0x602d & 0x815, 1.2051282F * 0.21574467F, (~0x7f26 & 0x5006) != 0));
        this.chest.cuboids.add(new ModelCuboid(this.chest, 0x269 & ~0x7fc6, ~0x7f9b & 0x18a7, 0.41558442F * -14.4375F, 1.081081F * -13.967501F, -1.6615384F * 2.1666667F, 0x2086 & ~0x2ce8, ~0x5b73 & 0x5868, 0x100d & 0x2187, 0.032857142F * 3.0434783F, (0x7522 & 0x1c) != 0));
        this.neck = new ModelPart2(this);
        this.neck.setPosition(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.neck);
        // updateState replaces this starting X angle of about 0.6545 with 0.7505 on every call, so
        // it only matters if a part is drawn before the first update.
        setSwingAngles(this.neck, 0.57575756F * 1.1367632F, 0.0F, 0.0F);
        this.neck.cuboids.add(new ModelCuboid(this.neck, 0x50a0 & ~0x75af, 0x1044 & 0x690, 1.2833333F * -3.5844157F, -16.88889F * 0.9F, 0.14893617F * -13.428572F, 3 & ~0x7ee4, 0x203 & ~0x73fc, 0x201e & 0x51a5, 0.0F, (0x40 & 0x6830) != 0));
        this.leftShoulder = new ModelPart2(this);
        this.leftShoulder.setPosition(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.leftShoulder);
        setSwingAngles(this.leftShoulder, 2.1718667F * 0.32142857F, 0.0F, 0.0F);
        this.leftShoulder.cuboids.add(new ModelCuboid(this.leftShoulder, ~0x7f8c & 0x14, 4 & 0x50, 1.0853659F * -4.238202F, 0.43103448F * -35.264F, 0.875F * -5.714286F, 0x1a03 & ~0x7fdc, 0x40b & ~0x771c, ~0x7ff3 & 0x8b6, 0.11791045F * 0.84810126F, (0x1c05 & 0x205a) != 0));
        this.leftShoulder.cuboids.add(new ModelCuboid(this.leftShoulder, ~0x5ecc & 0x4473, 0x277 & 0xc37, 1.7F * -2.7058823F, -44.430767F * 0.34210527F, 1.7352941F * -4.6101694F, 0x83 & 0x504b, ~0x678c & 0x183, 0xa1b & 0x6007, 0.48101267F * -0.20789473F, (0x800 & ~0x39b8) != 0));
        this.leftShoulder.cuboids.add(new ModelCuboid(this.leftShoulder, ~0x7464 & 0x413, 0x11b & 0x2adf, 1.048387F * -4.3876925F, -3.1179488F * 4.875F, 0.18F * -55.555553F, ~0x3de4 & 0x1803, 0x2003 & ~0x7e14, ~0x7bf8 & 0x4043, -0.30989012F * 1.9361702F, (~0x79fa & 0x1142) != 0));
        this.rightShoulder = new ModelPart2(this);
        this.rightShoulder.setPosition(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.rightShoulder);
        setSwingAngles(this.rightShoulder, 0.09677419F * 7.2137F, 0.0F, 0.0F);
        this.leftArm = new ModelPart2(this);
        this.leftArm.setPosition(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.leftArm);
        setSwingAngles(this.leftArm, -0.6653793F * 0.43283582F, 0.0F, 0.0F);
        this.leftArm.cuboids.add(new ModelCuboid(this.leftArm, 0x115d & 0x419, ~0x77ea & 0x1119, -175.0F * 0.02F, -7.9285717F * 2.8F, 0.4631579F * -13.818182F, ~0x5e7e & 9, ~0x7e72 & 0x4221, 0x5816 & 0x2c5, 0.0F, (0x4130 & ~0x67fb) != 0));
        this.leftArm.cuboids.add(new ModelCuboid(this.leftArm, 0xe75 & 0x24, 0x2cef & 0x501f, 42.0F * -0.083333336F, -51.675003F * 0.41025642F, 0.9411765F * -7.33125F, 0x1081 & 0x200b, 0xc1b & ~0x3d56, 0x4293 & 0x2803, 0.0F, (0x1a0 & 0x3608) != 0));
        this.rightArm = new ModelPart2(this);
        this.rightArm.setPosition(0.0F, 0.0F, 0.0F);
        this.root.addChild(this.rightArm);
        // This is one of only two parts given a nonzero Z angle at construction; the other is
        // waist.
        setSwingAngles(this.rightArm, -0.075317025F * 3.6153846F, 0.0F, 0.70212764F * 0.49720305F);
        this.rightArm.cuboids.add(new ModelCuboid(this.rightArm, 0x19 & 0x3026, 0x605f & 0x8d, -7.2620697F * 1.1153846F, -34.434883F * 0.64179105F, -3.8999999F * 0.33333334F, 2 & 0x50a2, ~0x6ff0 & 0x303, 0x2251 & 0x185, 0.0F, (0x1062 & 0xe19) != 0));
        this.waist = new ModelPart2(this);
        // Waist is the one root child whose pivot is shifted, one unit along z.
        this.waist.setPosition(0.0F, 0.0F, 1.0F);
        this.root.addChild(this.waist);
        setSwingAngles(this.waist, 0.78313255F * -0.34770614F, 0.0F, -0.059421275F * 5.875F);
        this.waist.cuboids.add(new ModelCuboid(this.waist, ~0x66f8 & 0x4a7, ~0x6d52 & 0x50d, 1.1481482F * 0.3483871F, 0.47826087F * -50.39091F, -1.7181818F * 1.5714285F, 0x846 & 0x223, ~0x3f58 & 0x303, 0x801 & 0x45c1, 0.0F, (0x2002 & 0x4805) != 0));
        // Both legs hang at y = 24 (44 × 0.54545456 and 1.2631578 × 19) but are not linked to
        // root, so root's angles and offset never move them.
        this.leftLeg = new ModelPart2(this);
        this.leftLeg.setPosition(0.0F, 44.0F * 0.54545456F, 0.0F);
        this.leftLeg.cuboids.add(new ModelCuboid(this.leftLeg, ~0x1d3d & 0x804, 0x5838 & 0x639, -0.82608694F * 2.4210527F, 0.7051282F * -4.2545457F, 0.08F * -12.5F, 0x1a3 & ~0x7be4, 0x7013 & ~0x791c, ~0x1f72 & 0x104, 0.0F, (~0x7dfe & 0x4d9c) != 0));
        this.leftLeg.cuboids.add(new ModelCuboid(this.leftLeg, ~0x436f & 0xc, 0x238 & ~0x3fc0, 3.8947368F * -1.7972974F, 0.76363635F * -3.9285715F, -1.8367347F * 0.54444444F, 0x3b & 0x643, 0x443 & 0x280b, 0x5c77 & 0xc, 0.0F, (~0x67fd & 0x88) != 0));
        this.leftLeg.cuboids.add(new ModelCuboid(this.leftLeg, 0x511 & ~0x3dbf, 0x13b & ~0x5dc3, -0.37288135F * 5.3636365F, 0.80898875F * -3.7083335F, 1.0487804F * -8.581396F, 0x19b3 & 0x2203, 0x404b & 0x1103, 0x124 & ~0x6ff1, 0.0F, (0x40 & 0x4894) != 0));
        this.leftLeg.cuboids.add(new ModelCuboid(this.leftLeg, ~0x3dff & 0x33, ~0x1fc5 & 0x1478, -1.3125F * 5.3333335F, 0.82417583F * -3.6399999F, 0.125F * -72.0F, 0x3007 & 0xe3, 7 & ~0x6ebc, 0x100c & ~0x799b, 0.0F, (0x40c8 & 0x621) != 0));
        this.rightLeg = new ModelPart2(this);
        this.rightLeg.setPosition(0.0F, 1.2631578F * 19.0F, 0.0F);
        this.rightLeg.cuboids.add(new ModelCuboid(this.rightLeg, ~0x2fb7 & 0x20, 0x7c79 & ~0x7fde, -4.827586F * 1.45F, -17.476923F * 0.8125F, 1.6F * -3.75F, 0x84a & ~0x5bf7, 0x88 & ~0x73a2, 0x11cb & ~0x17d6, 0.15277778F * 1.9636365F, (0x449a & 0x841) != 0));
        this.rightLeg.cuboids.add(new ModelCuboid(this.rightLeg, ~0x2a7f & 0x201c, 0xa9a & 0x552, 0.4631579F * -15.113636F, -29.699999F * 0.44444445F, 5.6666665F * -1.6058824F, 0x398 & ~0x23b7, 0x4037 & 0x68f, 0x5193 & ~0x79f4, 0.40714285F * 0.49122807F, (0x7e30 & 0x80) != 0));
        // Tail has no cuboids of its own and draws only through its child tailTip, so tailTip's
        // angle of about -0.262 tilts every tail cuboid around the tail pivot.
        this.tail = new ModelPart2(this);
        this.tail.setPosition(0.0F, 21.037037F * 1.1408451F, 0.0F);
        this.tailTip = new ModelPart2(this);
        this.tailTip.setPosition(0.0F, 0.0F, 0.0F);
        this.tail.addChild(this.tailTip);
        setSwingAngles(this.tailTip, 0.6F * -0.4363333F, 0.0F, 0.0F);
        this.tailTip.cuboids.add(new ModelCuboid(this.tailTip, 0x1320 & ~0x7f97, 0x2205 & 0x4ad, -3.548387F * 1.1272727F, 0.375F * -71.200005F, 0.7878788F * -0.8884615F, 0x23 & 0x1246, ~0x77dd & 0x5642, 0x121b & 0x4102, -0.2511628F * 1.1944444F, (0x48a & 0x1824) != 0));
        this.tailTip.cuboids.add(new ModelCuboid(this.tailTip, 0xa20 & ~0x7f15, 0xa07 & 0x5415, 0.64772725F * -6.175439F, -11.802532F * 2.1351352F, 1.03125F * -0.6787879F, ~0x4ffd & 0x40a3, 0x902 & 0x7402, 0x40aa & 0x53, -0.012421053F * 9.5F, (0x1020 & ~0x577a) != 0));
        this.tailTip.cuboids.add(new ModelCuboid(this.tailTip, 0x124 & 0x50e8, ~0x5b5f & 0x4800, -2.8493152F * 1.4038461F, -170.86665F * 0.13636364F, 1.5641025F * -0.447541F, 0x2042 & ~0x29fd, 0x178e & 0x4872, 0x5c06 & 0x38a, 1.2266667F * 0.06521739F, (0x6829 & 0x94) != 0));
        this.head = new ModelPart2(this);
        this.head.setPosition(0.0F, 0.50877196F * 47.172413F, 0.0F);
        this.head.cuboids.add(new ModelCuboid(this.head, 0x4e4d & 0xc, ~0x3d50 & 0x6d, -7.297872F * 0.9591837F, 0.034883723F * -166.26666F, -2.7777777F * 0.36F, 0x3023 & 0x4b43, ~0x7f9c & 0x1503, 0x1305 & 0x2c8c, 0.09821429F * 2.5454545F, (~0x37e9 & 0x1100) != 0));
        this.head.cuboids.add(new ModelCuboid(this.head, ~0x7ff3 & 0xb2d, ~0x7a8d & 0x1232, -0.62650603F * 3.1923077F, -4.5111113F * 1.2857143F, 1.045977F * -0.95604396F, 0x2093 & 0x5603, 0x131b & ~0x7ff8, 0x426 & 0x708d, 1.3809524F * 0.18103449F, (~0x7eef & 0x6040) != 0));
        this.head.cuboids.add(new ModelCuboid(this.head, 0x48e & 0x87e, 0x577 & ~0x3fc8, -0.24242425F * 8.25F, 0.52F * -11.153847F, 0.5625F * -16.0F, 0x247 & ~0x637c, ~0x667c & 0x400b, 0x1817 & 0xe4, 0.22131148F * 1.1296296F, (0x11a & 0x7021) != 0));
        this.head.cuboids.add(new ModelCuboid(this.head, 0x5a & ~0x56e0, 0x1032 & 0x4936, 0.033333335F * -209.99998F, 7.875F * -0.73650795F, 1.4193548F * -6.3409095F, 0x1107 & ~0x5b34, 3 & 0x4003, ~0x7b59 & 0x5015, 0.17105263F * 1.4615384F, (0xa5b & 0x484) != 0));
    }

    /**
     * Expects the matrix stack to have room for one push; the push here and the pop at the end
     * stay paired even when source has no rotation.
     */
    @Override
    public void updateState(PlayerEntity e, ModelPart2 source, float animationProgress, float rendererYaw) {
        GlHelper.glPush();
        // With all three angles zero, the translation is skipped too when all offsets are zero,
        // because nothing would change.
        if (source.rotateAngleX == 0.0F && source.rotateAngleY == 0.0F && source.rotateAngleZ == 0.0F) {
            if (source.offsetX != 0.0F || source.offsetY != 0.0F || source.offsetZ != 0.0F) {
                GlHelper.glTranslate(source.offsetX * animationProgress, source.offsetY * animationProgress, source.offsetZ * animationProgress);
            }
        } else {
            // Translation runs before rotation, so the part turns about its shifted origin, and
            // the axes are applied Z, then Y, then X.
            GlHelper.glTranslate(source.offsetX * animationProgress, source.offsetY * animationProgress, source.offsetZ * animationProgress);
            // angles are stored in radians and converted to degrees here
            if (source.rotateAngleZ != 0.0F) {
                // Each factor works out to about 57.2958 degrees per radian; for example,
                // rotateAngleZ = 0.5 gives a turn of about 28.6 degrees.
                GlHelper.glRotate(source.rotateAngleZ * (0.24675325F * 232.19867F), 0.0F, 0.0F, 1.0F);
            }
            if (source.rotateAngleY != 0.0F) {
                GlHelper.glRotate(source.rotateAngleY * (27.454226F * 2.0869565F), 0.0F, 1.0F, 0.0F);
            }
            if (source.rotateAngleX != 0.0F) {
                GlHelper.glRotate(source.rotateAngleX * (72.4623F * 0.7906977F), 1.0F, 0.0F, 0.0F);
            }
        }
        // Turns the model 180 degrees about Y (0.45714286 × 393.75), shifts it by about (0.16,
        // -0.57, 0.045) and scales all three axes to about 0.3.
        GlHelper.glRotate(0.45714286F * 393.75F, 0.0F, 1.0F, 0.0F);
        GlHelper.glTranslate(0.17818181F * 0.8979592F, 3.0F * -0.19F, 6.818182F * 0.0066F);
        GlHelper.glScale(0.77000004F * 0.38961038F, 47.0F * 0.006382979F, 0.3043478F * 0.9857144F);
        // Both products reduce to sin(limbSwing × 0.1) × 0.044, so swin and swint are equal; with
        // limbSwing = 5, sin(0.5) ≈ 0.479 and the result is about 0.021 radians.
        float swin = MathUtil.sin(e.limbSwing * (1.78F * 0.056179777F)) * (0.1904762F * 0.23099999F);
        float swint = MathUtil.sin(e.limbSwing * (0.047619052F * 2.1F)) * (2.413793F * 0.018228572F);
        // Runs on each call, so the neck holds X = 0.7505 and sways on Y and Z, while leftShoulder
        // gets X = 0.7505 (97 × 0.0077371136) plus the same sway.
        setSwingAngles(this.neck, 1.0F * 0.7505F, swint, swint);
        setSwingAngles(this.leftShoulder, 97.0F * 0.0077371136F + swint, swin, swin);
        // Binding happens before any render so all five parts sample the same texture; a new
        // NamespacedId is built on each call.
        this.renderer.getTextureManager().bindTexture(new NamespacedId(KeyConstants.strings[0x5aff & 0xe7f & (~0x48a1 & 0x27ce)]));
        // Passing animationProgress to each render keeps the top-level parts on the same scale
        // factor used for the source offsets above.
        this.root.render(animationProgress);
        this.leftLeg.render(animationProgress);
        this.rightLeg.render(animationProgress);
        this.tail.render(animationProgress);
        this.head.render(animationProgress);
        GlHelper.glPop();
    }

    /**
     * These parts are created once in the constructor; only neck and leftShoulder have their
     * angles changed afterwards.
     */
    private final ModelPart2 tail;
    private final ModelPart2 leftArm;
    private final ModelPart2 root;
    private final ModelPart2 rightArm;
    private final ModelPart2 head;
    private final ModelPart2 neck;
    private final ModelPart2 rightShoulder;
    private final ModelPart2 waist;
    private final ModelPart2 rightLeg;
    private final ModelPart2 tailTip;
    private final ModelPart2 leftShoulder;
    private final ModelPart2 leftLeg;
    private final ModelPart2 chest;
}
