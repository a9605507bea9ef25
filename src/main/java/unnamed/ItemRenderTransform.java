/*
 * Draws a textured model for a player, built once from many small boxes. The constructor sets the
 * texture size, creates one part with a rotation point and adds every box to it. After that, each
 * applyTransform call pushes the matrix, may lift the model, turns it to match the angles of the
 * part it is given, binds the texture, renders and pops the matrix. The client passed to the
 * constructor supplies the texture manager used at draw time.
 */
package unnamed;

public class ItemRenderTransform extends ModelTransform
{
    /**
     * The single part that holds every box. It is created in the constructor and drawn by
     * applyTransform, and no shown code changes its boxes after construction.
     */
    private final ModelPart2 model;

    /**
     * Built once per instance when the field initializer runs, before the constructor body. It is
     * bound again on every applyTransform call, so the draw does not depend on whichever texture
     * was bound before.
     */
    private final NamespacedId texture = new NamespacedId(
            StringTable5.strings[~0x3c28 & ~0x3c28 & (~0x7808 & 0xf97)]);

    /**
     * Renders the model for one player. delta scales the vertical offset and is also passed on to
     * the model's render call.
     */
    @Override
    public void applyTransform(AbstractClientPlayer player, ModelPart2 modelPart, float delta, float p)
    {
        // Saves the matrix so the translation and rotations below affect only this model. Every
        // path through the method reaches popMatrix at the end, which keeps the stack balanced.
        GlState.pushMatrix();

        // The first branch wins. With the toggle enabled the web check is skipped, so a player
        // caught in a web gets only the pose offset.
        if (AnimationModule.instance.showFps.isEnabled())
        {
            // The lift scales with delta: with delta 0.0625 and a height offset of 2, the model
            // moves 0.125 along y. This branch uses the double-precision translate.
            GlState.translated(0.0, delta * player.getPose().getHeightOffset(), 0.0);
        } else if (player.isInWeb())
        {
            // A fallback shift of exactly delta on y. It happens only when the toggle is off and
            // the player is in a web; otherwise there is no translation at all.
            GlState.translate(0.0f, delta, 0.0f);
        }

        // Follow the part's yaw and pitch unless the tracker is active
        if (player.statsTracker == null || !player.statsTracker.isActive())
        {
            // The angles come from the part passed in, not from this.model, so the drawn model
            // follows another part's orientation. The radians-to-degrees conversion, for example
            // 1.5708 rad to about 90, implies the rotate call takes degrees. This block also runs
            // when the tracker is null: the null test runs first, so isActive is never called on
            // null.
            GlState.rotate((float) Math.toDegrees(modelPart.rotateAngleY), 0, 1, 0);
            // Yaw is applied before pitch. Swapping these two calls would tilt the model around a
            // different axis whenever both angles are nonzero.
            GlState.rotate((float) Math.toDegrees(modelPart.rotateAngleX), 1, 0, 0);
        }

        // Resets the color to opaque white so that a tint or alpha left by earlier drawing does
        // not carry into the texture.
        GlState.color(1.0f, 1.0f, 1.0f, 1.0f);
        // Binds through the client kept by the base class. This must come before render so the
        // boxes are drawn with this image rather than the last one bound.
        modelHolder.getTextureManager().bindTexture(texture);
        // Draws the part with all its boxes, using the matrix built above.
        model.render(delta);

        // Restores the matrix saved at the start. Any early return added above this line would
        // leave the stack one level deeper after each call.
        GlState.popMatrix();
    }

    /**
     * Builds the model once. The client goes to the base class, which stores it for the texture
     * manager lookup at draw time.
     */
    public ItemRenderTransform(Minecraft modelHolder)
    {
        super(modelHolder);

        // Texture width and height are constant int expressions that are folded at compile time.
        // They are assigned before the part is created and before any box is added.
        textureWidth = 0x3bc0 & 0x4050;
        textureHeight = 0x4a3 & ~0x3d9b;

        // The part is built with this transform as its argument, after the texture size is set. It
        // is the only part this class creates.
        model = new ModelPart2(this);

        // The rotation point is set once, before any box is added. Its coordinates are constant
        // float products evaluated at compile time, so every instance gets the same pivot.
        model.setRotationPoint(2.3333333f * 1.7142857f, 1.0f, 0.075f * -66.666664f);
        // Texture offsets and boxes making up the model
        model.setTextureOffset(~0x5fff & 0x5240, 0x2000 & 0x189).addBox(-21.538462f * 0.37142858f, -1.0f * 2.0f,
                0.0f, 0x5461 & ~0x7cfa, ~0x5eb2 & 0x401, 0x6a41 & 0x23);
        model.setTextureOffset(0x1000 & 0x811, 0x4cb3 & ~0x6ffd).addBox(0.62f * -12.903226f, -0.7717391f * 1.2957747f,
                0.0f, 0x50a1 & 0x701, 0x6c8b & 0x301, 0x1141 & 0x4421);
        model.setTextureOffset(0x84e & 0x7285, 0x4104 & 0x3012).addBox(1.1851852f * -5.90625f, 0.8021978f * -2.4931507f,
                0.0f, 0x489 & ~0x4cac, 0x40d9 & 0xb03, 0x7bfb & 1);
        model.setTextureOffset(~0x57f2 & 0x154, ~0x5f7e & 0x1008).addBox(-32.454544f * 0.21568628f, 0.2962963f * -6.75f,
                0.06818182f * -14.666666f, 0x4003 & ~0x59fe, 0x413 & 0x2881, ~0x74e6 & 5);
        model.setTextureOffset(0x20e4 & ~0x73ef, 0x865 & 0x101c).addBox(3.2941177f * -2.125f, 1.3287672f * -0.7525773f,
                0.0f, 0x455 & 0x10a1, 0x103 & 0x4009, 0x500b & 0x2021);
        // Unlike the boxes before it, this one uses a z coordinate of 1.0 instead of 0.0.
        model.setTextureOffset(0x400f & 0x1a0b, ~0x5de4 & 0x4b).addBox(1.2325581f * -5.6792455f, 1.359375f * -0.7356322f,
                1.0f, ~0x7fee & 0x200d, 0xa41 & 0x1005, 0x12b & 0x1805);
        model.setTextureOffset(0x130b & ~0x53d8, 0x88e & ~0x9b0).addBox(0.18947369f * -36.944443f, 1.0f,
                0.0f, 0x2c01 & 0x4051, ~0x6e7a & 0x213, 0x6401 & ~0x7f1a);
        model.setTextureOffset(~0x7ffa & 0x5a5d, 0x80b & 0x4479).addBox(0.028985508f * -241.5f, 0.0f,
                0.0f, 0x542b & 0x381, 0x7061 & ~0x71ec, 0x309 & ~0x3fca);
        model.setTextureOffset(0xc3f & ~0x7db2, 0x403d & 0x304f).addBox(0.39583334f * -15.157894f, 5.3333335f * -0.375f,
                0.0f, 0x34d & 0x6401, ~0x3ff6 & 0x1621, 0x1981 & 0x6423);
        // The z coordinate here is 1.0f times -1.0f, which is -1. That puts this box one unit on
        // the opposite side from the boxes at z 1.0.
        model.setTextureOffset(0x709d & 0x24d, 0x80f & 0x304d).addBox(1.1081082f * -5.4146338f, -4.1714287f * 0.47945204f,
                1.0f * -1.0f, 0x1d03 & 0x4281, 0x421 & 0x4087, 0x3403 & 0x101);
        model.setTextureOffset(~0x7f70 & 0x790f, 0x11a & 0x421a).addBox(2.0f * -3.0f, 17.4f * -0.11494253f,
                0.0f, ~0x7bfe & 0x1211, 0x1b81 & ~0x7fd0, 0x3947 & ~0x79ee);
        model.setTextureOffset(0x55f & ~0x37e6, 0x413 & 0x1033).addBox(0.71276593f * -8.417911f, 7.375f * -0.13559322f,
                0.0f, ~0x77ec & 0x2141, 0x81 & 0xa65, 0x4221 & ~0x57f2);
        model.setTextureOffset(0x189b & ~0x7da6, 0x4013 & 0x11b).addBox(1.8387097f * -3.2631578f, -0.20454545f * 4.888889f,
                0.1904762f * -5.25f, 0xc57 & ~0x6efe, ~0x7df6 & 0x7883, 0x221 & ~0x7ef6);
        model.setTextureOffset(0x58ad & 0x60d, 0x4859 & 0x2511).addBox(0.8358209f * -7.178571f, 0.42857143f * -2.3333333f,
                1.0f, 0x801 & ~0x2f3c, 0x3001 & 0x355, 0x1011 & 0x2541);
        model.setTextureOffset(~0x7fe4 & 0x4c3b, 0x10c & ~0x3f50).addBox(0.9347826f * -6.4186044f, 1.0f,
                0.0f, 1 & ~0x2ace, 0x19 & 0x5983, 0x403 & 0xa01);
        model.setTextureOffset(0x16b & 0x1403, 0x205c & 0xe1d).addBox(6.6666665f * -0.90000004f, 2.0f,
                0.0f, ~0x7bee & 0x4285, 0x4003 & 0x2e01, 0x121 & ~0x7db2);
        model.setTextureOffset(0x10a2 & 0x4026, 0x430e & ~0x6bf1).addBox(-40.8f * 0.14705883f, 0.0f,
                0.0f, 0x405 & 0x289, 0x201 & 0x6409, 0x581 & ~0x7dce);
        model.setTextureOffset(0x22 & 0x1122, 0x248e & ~0x3df1).addBox(0.42553192f * -14.099999f, 0.0f,
                -0.8888889f * 1.125f, 0x3c49 & ~0x7fda, 0x1891 & 0x4441, ~0x66ce & 0x4285);
        model.setTextureOffset(~0x7fcd & 0x4261, 0xc1a & 0x301c).addBox(-7.2000003f * 0.6944444f, -3.24f * 0.61728394f,
                0.0f, 0x61db & 0x225, 0x819 & 0x55a1, ~0x5ee & 0xab);
        model.setTextureOffset(0x4028 & 0x5b3, 0x1918 & 0x20dd).addBox(-4.8809524f * 1.0243902f, 2.6216216f * -0.7628866f,
                -5.076923f * 0.1969697f, 0x402f & ~0x4dfe, 0x10b & 0x4801, 0x451 & ~0x47f4);
        model.setTextureOffset(0x26d3 & ~0x77e0, 0x28eb & ~0x7fda).addBox(1.1842105f * -4.2222223f, 0.75308645f * -1.3278688f,
                0.0f, 0x647 & 0x3801, ~0x7bce & 0x600b, 0x209 & 0x4893);
        // All three float coordinates here are products, so none of them is a plain literal. They
        // are still folded to fixed values when the class is compiled.
        model.setTextureOffset(0x3093 & ~0x7de4, ~0x5fde & 0x1225).addBox(-5.298507f * 0.943662f, -1.0285715f * 0.9722222f,
                -1.0537634f * 0.9489796f, 0x811 & 0x421, 0x5c1 & 0x3003, 0x1101 & ~0x77ae);
        model.setTextureOffset(0x48 & 0x19a, ~0x31f0 & 0x318c).addBox(0.5416667f * -9.230769f, -0.46874997f * 2.1333334f,
                1.0f, 0x3281 & 0x31, ~0x7ffe & 0x6007, 0x5003 & 0x1e5);
        model.setTextureOffset(0x422 & 0x4063, 0x143 & 0x5c02).addBox(-6.060606f * 0.825f, 1.0f,
                0.0f, 0x4a25 & 0x43, 0x2159 & 1, 0x2801 & ~0x3fd2);
        model.setTextureOffset(0x323 & 0x20ba, ~0x77b1 & 0x21b3).addBox(1.2676057f * -3.9444444f, 1.0f,
                -0.3561644f * 2.8076923f, 0x112b & 0xa01, 0xe01 & ~0xe3c, 0x110b & 0x421);
        model.setTextureOffset(0x60b & ~0x5ff0, 0x491f & ~0x7f80).addBox(1.9444444f * -2.5714285f, 0.0f,
                1.0f, 0x511 & 0x1281, 0x284d & 0x4203, 0x411 & ~0x1756);
        model.setTextureOffset(0xbe & ~0x7bf1, 0x406e & 0x90f).addBox(-5.961539f * 0.83870965f, 1.0f,
                1.0f, 0x1207 & ~0x5ffe, ~0x5fbc & 0xc09, 0x3e93 & 9);
        model.setTextureOffset(~0x5ccd & 0x81, ~0x6ef7 & 0x640).addBox(-3.0588236f * 1.9615384f, 0.0f,
                1.0f, 0x2c5 & 0x2031, 0x31b & 0x2421, 7 & 0x4919);
        model.setTextureOffset(0x124 & 0x568a, 0x1409 & ~0x7dd6).addBox(-7.25f * 0.6896552f, 2.0f,
                0.0f, 0x441 & 1, ~0x67be & 0x431d, 0x2621 & 0xd);
        model.setTextureOffset(0xa & 0x4c08, 0x282a & ~0x78a1).addBox(-8.114754f * 0.61616164f, 7.0714283f * 0.42424244f,
                0.0f, 0x15c1 & 1, 0x4681 & 0x13, 0x535 & ~0x753e);
        // Boxes keep going onto the same part; the only thing that depends on the order of these
        // lines is the order in which the part receives them.
        model.setTextureOffset(~0x7d09 & 0x4116, 0x2620 & ~0x6fcd).addBox(-9.791667f * 0.5106383f, 0.0f,
                0.0f, ~0x73b4 & 0x4081, 0x4801 & ~0x5ef6, 0x2149 & ~0x755e);
        model.setTextureOffset(0x56 & 0x303e, ~0x68df & 0x61).addBox(-1.3414634f * 3.7272727f, 0.0f,
                -12.25f * 0.08163265f, 0x3101 & 0xa35, ~0x3f9c & 0x605, ~0x2fde & 0xf);
        model.setTextureOffset(0x39f & 0xc33, 0x5e & 0x1185).addBox(0.6388889f * -6.2608695f, -5.0f * 0.4f,
                0.0f, 0x482f & ~0x6eee, ~0x7f5c & 0x1a41, 0x391 & 0x63);
        model.setTextureOffset(~0x6d6c & 0x53, 0x4004 & 0xa45).addBox(2.5714285f * -1.5555556f, -4.0f * 0.5f,
                -1.0566038f * 0.9464286f, 0x1321 & ~0x7fae, 0x3841 & ~0x3cde, 0xa25 & 0x1101);
        model.setTextureOffset(~0x6680 & 0x269d, 0x1347 & ~0x1ff0).addBox(-3.7922077f * 1.0547945f, -0.65384614f * 1.5294118f,
                0.0f, 0x7001 & ~0x7da6, ~0x5f76 & 0x4f43, 0xce5 & 0x301);
        model.setTextureOffset(~0x4fe2 & 0x4cbd, 0x1327 & 0xc97).addBox(-3.1746032f * 1.26f, -0.28125f * 3.5555556f,
                -0.5f * 2.0f, 0x409 & 0x21, ~0x4bbe & 0x4193, 0x4b & ~0x117e);
        model.setTextureOffset(0x6735 & 0x3c, 0x403 & ~0x3678).addBox(0.19298245f * -20.727274f, 0.4742268f * -2.1086957f,
                1.0f, ~0x3ffa & 0x2809, 0x4005 & 0x3261, ~0x7ffc & 0x891);
        model.setTextureOffset(0x42b & 0x228b, 0x2c1f & 0x11f).addBox(6.8333335f * -0.58536583f, 1.0f,
                0.0f, 0x8d & ~0x37de, ~0x7d82 & 0x403, 0x6451 & 0x881);
        model.setTextureOffset(~0x7bd4 & 0x100b, 0x9f & 0x541f).addBox(-88.0f * 0.045454547f, 1.0f,
                -1.2941177f * 0.77272725f, 0x1101 & ~0x5fbe, 0x4249 & 0x14a1, 0x791 & ~0x7ffc);
        model.setTextureOffset(0x3c27 & 0x12a, 0x7817 & ~0x7d2a).addBox(-4.5333333f * 0.88235295f, 0.0f,
                1.0f, 0x142d & 0x4011, 0x481 & 0xb71, 0x64ad & ~0x6cee);
        model.setTextureOffset(0x201f & ~0x33c0, 0x337b & ~0x73e5).addBox(45.5f * -0.08791209f, 1.0f,
                1.0f, 0x115 & 0x3823, 0x4481 & 0x2041, ~0x737a & 0x2351);
        model.setTextureOffset(0x66 & 0xc26, 0x50df & ~0x7ee0).addBox(0.6666667f * -4.5f, 0.0f,
                1.0f, 0x6045 & 0xd9b, 0x1381 & 0x411, 0x11 & 0x1f4b);
        model.setTextureOffset(0x66a5 & ~0x6fd1, 0x1f7 & 0xa1f).addBox(0.22891566f * -17.473684f, 2.0f,
                0.0f, 0x48c5 & 0x3301, 0x2261 & 0x509b, 0xc11 & 0x41a7);
        model.setTextureOffset(0x4120 & ~0x7352, 0x383a & ~0x7f9a).addBox(-76.0f * 0.05263158f, 0.20289855f * 14.785714f,
                0.0f, 0xc01 & 0x4011, 0x2401 & 0x43bd, 0x2423 & ~0x3eae);
        model.setTextureOffset(0x3c27 & 0x4067, ~0x1eb5 & 0x839).addBox(1.1688311f * -3.4222224f, 0.0f,
                0.0f, 0x5f05 & ~0x7f86, ~0x7dfc & 0x152d, 0x287 & 0x4801);
        model.setTextureOffset(0x52f & 0xa7, 0x1169 & 0x600a).addBox(-8.736842f * 0.45783132f, 0.0f,
                1.6034483f * -0.6236559f, 0x913 & 0x2e9, 1 & 0x635, ~0x77ee & 0x6245);
        model.setTextureOffset(0x267 & 0x4827, 0x463a & ~0x6ee5).addBox(-19.5f * 0.15384616f, -1.7183098f * 1.1639345f,
                0.0f, ~0x7dbe & 0x75b1, 0x9a5 & 0x4411, ~0x7dae & 0x140d);
        // Like the earlier box at z -1, this z coordinate is 1.0f times -1.0f.
        model.setTextureOffset(0x342f & 0xb27, 0x47a & 0x619b).addBox(-9.125f * 0.32876712f, 0.7802198f * -2.5633802f,
                1.0f * -1.0f, ~0x731e & 0x200d, ~0x25dc & 0x2181, ~0x3b5e & 0x303);
        model.setTextureOffset(0x7017 & 0x13f, ~0x7def & 0x2c50).addBox(0.24444444f * -12.272727f, -3.627907f * 0.55128205f,
                0.0f, 0x825 & 0x1b, 0x2409 & ~0x763e, 0x200b & 0x5c11);
        model.setTextureOffset(0xb1a & 0x649b, 0x4b1 & 0x127).addBox(0.5813953f * -5.1600003f, -0.1764706f * 5.6666665f,
                0.0f, 0x4195 & 0x2001, 0x4821 & ~0x68f4, 0x12b1 & ~0x52fa);
        model.setTextureOffset(0x401a & 0x4de, 0xb5 & 0x3061).addBox(0.8791209f * -3.4125f, -3.2307692f * 0.30952382f,
                -6.9f * 0.14492753f, 0x416d & ~0x69ec, ~0x4ffe & 0x4261, ~0x7bfe & 0x70a5);
        model.setTextureOffset(0x377 & 0x1437, 0x92c & ~0x69d3).addBox(3.5185184f * -0.85263157f, 0.48314607f * -2.0697675f,
                1.0f, 0xb43 & ~0x3fd6, 0x889 & 0x2205, 0x6551 & 0x28d);
        // The x coordinate is 1.0f times -3.0f, which is -3, and y is the plain literal 1.0.
        model.setTextureOffset(0x1007 & 0x129, 0x103b & 0x4591).addBox(1.0f * -3.0f, 1.0f,
                0.0f, 0xb11 & ~0x5f5e, ~0x5e72 & 0x5001, 0x369 & 0x3013);
        model.setTextureOffset(~0x1bac & 0xba, 0x214d & 0xe).addBox(-1.9726027f * 1.5208334f, 2.0f,
                0.0f, 0x180d & 0x2a1, ~0x2dfa & 0x819, 0x4103 & ~0x7ffe);
        model.setTextureOffset(0x408 & 0x4000, 0x6a00 & 0x30).addBox(-1.6097561f * 1.8636364f, 0.0f,
                0.0f, ~0x6abc & 0x4801, 0x2645 & 0x1001, 0x30e3 & 0x201);
        model.setTextureOffset(0x40b & 0x4864, ~0x53fb & 0x1110).addBox(-0.96f * 3.125f, 0.0f,
                -0.85106385f * 1.175f, 0x3181 & ~0x3d9e, 0x531 & ~0x773c, 0x4c21 & 0x100d);
        model.setTextureOffset(0x2500 & 0x4000, 0x10 & ~0x3fdd).addBox(-1.2087913f * 1.6545454f, -3.7948718f * 0.527027f,
                0.0f, 0x2695 & 0x909, 0x825 & 0x4589, 0x1501 & 0xd);
        model.setTextureOffset(0x1208 & 0x181, 0x5005 & 0x182).addBox(-4.230769f * 0.47272727f, 5.3846154f * -0.37142858f,
                0.17204301f * -5.8125f, 0x2b & 0x5dd1, ~0x718e & 0x6003, 0x7d5 & 0x809);
        model.setTextureOffset(~0x6fff & 0x4280, 0x1440 & ~0x7f5f).addBox(0.50793654f * -3.9374998f, 1.6470588f * -0.60714287f,
                0.0f, ~0x59d6 & 0x4003, 0x2601 & 0x412b, ~0x6736 & 0x2423);
        model.setTextureOffset(0x84f & 0x8d, 0x280f & 0x4409).addBox(1.4561404f * -1.3734939f, -0.7894737f * 1.2666667f,
                1.0f, ~0xbfa & 0x181, ~0x765c & 9, 0x201f & 0x321);
        model.setTextureOffset(~0x7ce6 & 0x2851, 0x1e96 & 0x166).addBox(0.5972222f * -3.3488374f, 1.0f,
                0.0f, 0x501 & 0x40c3, 0x1219 & 0x41, 0x1553 & ~0x55f2);
        model.setTextureOffset(0x116 & ~0x1d88, 0x6f & 0x30b).addBox(2.2105262f * -0.90476197f, 0.0f,
                0.0f, 0x1303 & 0x4439, ~0x1fbe & 0x1881, ~0x7bf8 & 0x28e1);
        model.setTextureOffset(0x441a & ~0x7fd7, 0x21e & 0xe).addBox(-1.862745f * 0.5368421f, -0.4f * 5.0f,
                0.0f, 0x4c7 & ~0x1cfe, 0x411 & 0x2861, 0x205 & ~0x73dc);
        // The final box. Once it is added the constructor returns, and no shown code alters the
        // part's boxes afterwards; applyTransform only draws them.
        model.setTextureOffset(0xd94 & 0x223a, 0x20f & ~0x2ef5).addBox(0.814433f * -1.2278482f, -0.05882353f * 17.0f,
                0.0f, ~0x5ffe & 0x66f, 0x4001 & 0x94b, 0xc87 & 0x269);
    }

}
