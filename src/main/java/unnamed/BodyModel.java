/*
 * Builds a multi-box textured model once in the constructor and draws it for a player on each call
 * to applyTransform. A core part carries many boxes and three child parts (a head and two wing
 * parts), so rendering the core draws the whole tree. Rendering runs inside one pushed matrix: an
 * optional vertical lift, the part's Y and X rotations, a uniform scale, then the texture bind and
 * the core render. The core's pivot is shared state that each render call resets before drawing.
 */
package unnamed;

public class BodyModel extends ModelTransform {

    /**
     * Texture bound in applyTransform right before the core is rendered, so every box on the core
     * and its children samples this one image.
     */
    private final NamespacedId bodyTexture = new NamespacedId(StringTable.entries[0x53dd & ~0x1e28 & (~0x7452 & ~0x6c52)]);
    private final ModelPart2 core;
    private final ModelPart2 head;
    private final ModelPart2 wingRight;
    private final ModelPart2 wingLeft;

    /**
     * Sets the texture size first, then builds the core with its boxes, and then attaches the head
     * and wing parts as children. Each child gets its pivot and angles before its own boxes are
     * added.
     */
    public BodyModel(Minecraft client) {
        super(client);
        // Assigned before any ModelPart2 is constructed with this model.
        this.textureWidth = 130 & 6785;
        this.textureHeight = 20914 & 136;
        this.core = new ModelPart2(this);
        // The pivot Y works out to about 24.0 (17.704918 × 1.3555555). applyTransform overwrites
        // it before every draw, so this value holds only until the first render.
        this.core.setPivot(0.0f, 17.704918f * 1.3555555f, 0.0f);
        // Each setTextureOffset call picks the texture region for the addBox chained onto it. The
        // three float products evaluate in float, for example -2.6271186 × 1.9032258 ≈ -5.0, and
        // are followed by three integer arguments.
        this.core.setTextureOffset(0x18be & 0x2577, 0xc81 & ~0x2ddf).addBox(-2.6271186f * 1.9032258f, -0.77500004f * 1.2903225f, 3.775281f * 1.5892857f, 0x200b & ~0x75d1, 0x85 & 0x2509, 0x109 & 0x30f1);
        this.core.setTextureOffset(0x300c & 0xf12, 0x60af & ~0x6ba0).addBox(2.8666666f * -1.7441862f, 2.1818182f * -2.2916665f, -12.058824f * 0.41463414f, 0x233a & ~0x7bb5, 0x2a04 & 0x4c4, 0x2e & 0x185a);
        this.core.setTextureOffset(0x604 & 0x150, 0x4875 & 0x3535).addBox(0.39285713f * -12.727273f, 6.0f * -0.6666667f, 11.833333f * 0.3802817f, 0x1b & ~0x3971, ~0x5fbc & 0x5f03, 0x2011 & 0x4243);
        this.core.setTextureOffset(0x2a6c & 0x103c, 0x20b7 & ~0x73c5).addBox(1.6666666f * -3.0f, 0.6851852f * -5.8378377f, -9.333333f * 0.58928573f, ~0x7e74 & 0x42a, 0x4193 & ~0x6ff4, 0x4003 & 0x2189);
        this.core.setTextureOffset(~0x6fff & 0x4800, 0x24f & ~0x56f0).addBox(0.2777778f * -7.2f, 0.2244898f * -16.927273f, -11.875f * 0.50526315f, 0x1005 & ~0x7edb, 0x5803 & ~0x7e9c, 0x81f & ~0x7dfe);
        this.core.setTextureOffset(~0x2e67 & 0x2864, 8 & 0x5102).addBox(0.14285715f * -6.9999995f, -2.3727274f * 1.2222222f, -7.933334f * 0.7941176f, 0x205a & 0x882, ~0x67be & 0x4431, ~0x57ee & 0x4183);
        this.core.setTextureOffset(0x3e & 0x692a, 0x451 & 0x2a4).addBox(0.8194444f * 5.4915257f, 0.2769231f * -14.444444f, 1.2463768f * -4.011628f, ~0x17da & 0xdb, 0x4403 & 0x1003, 0x149b & 0x20e);
        this.core.setTextureOffset(~0x6a91 & 0x2aaa, 0x211f & 0x4e0f).addBox(1.6f * -3.4375f, 2.0f * -2.0f, -3.8405797f * 1.3018868f, 0x2017 & 0x5489, 0x6003 & 0x73, 0x453a & ~0x7df5);
        this.core.setTextureOffset(0x4432 & 0x80c, 7 & ~0x4770).addBox(1.378022f * 2.7575758f, 1.7142857f * -3.4416666f, 1.5862069f * -1.8913044f, 0x112b & 0x801, 0x581 & 0x813, 0x446 & ~0x35e9);
        this.core.setTextureOffset(0x44e7 & 0x223, ~0x6b84 & 0x1ab).addBox(0.029850746f * -100.5f, -12.619445f * 0.46753246f, 2.0f * 1.9f, 0x426e & 0x496, 0x2005 & ~0x6776, ~0x36f8 & 0x3441);
        this.core.setTextureOffset(0xa73 & 0x2027, 0x3aaf & 0x12d).addBox(-3.6774194f * 0.81578946f, 0.1764706f * -33.433334f, 5.388889f * -0.8907217f, 0x30e & 0x4c47, 0x1279 & ~0x57fa, 0x201 & ~0x56ac);
        this.core.setTextureOffset(0x940 & ~0x7be7, ~0x5ea1 & 0x8a1).addBox(0.9245283f * -5.191837f, 0.9402985f * -6.3809524f, 0.82857144f * -3.6206896f, ~0x2f6a & 0x621, 0x4185 & ~0x5bf4, ~0x71c1 & 0x6006);
        this.core.setTextureOffset(0x403e & ~0x4d89, 0x412 & 0x2b).addBox(1.2978723f * -3.8524592f, -0.5967742f * 1.6756756f, 0.3877551f * -18.052631f, 0x60aa & 0x150a, 0x6829 & 0x511, ~0x7c0c & 0x401);
        this.core.setTextureOffset(0x193e & ~0x7dc9, 0x5404 & 0x2807).addBox(8.125f * -0.4923077f, 0.83505154f * -1.1975309f, 0.70212764f * -12.818182f, 0x4a & 0x708, 0x4003 & 0x2119, 0x6962 & ~0x7df5);
        this.core.setTextureOffset(~0x7ee7 & 0x26dd, 0x103d & 0xe77).addBox(0.8433735f * -4.7428575f, -0.7058824f * 1.4166666f, 4.090909f * 1.7111112f, 0x2f & 0x348, 0x657 & ~0x76fe, 0x2486 & 0x213);
        this.core.setTextureOffset(0x4b & ~0x1dd3, 0x1808 & 0x2060).addBox(0.9714286f * -4.941177f, -2.8333333f * 0.3529412f, 1.86f * -4.3010755f, ~0x7a72 & 0x3043, 0x2001 & 0x803, 0xa41 & 0x1401);
        this.core.setTextureOffset(0x5a47 & 0x2120, 0x286 & 0x86c).addBox(2.4444444f * -1.9636365f, -0.7906977f * 1.2647059f, 7.976744f * 0.877551f, 0xc1d & 0x121, 0x1005 & 0x33, 0x805 & 0x1241);
        this.core.setTextureOffset(0x1020 & ~0x3ce3, 0x14a7 & ~0x54f8).addBox(0.8933333f * 4.477612f, 0.9259259f * -1.08f, 0.8988764f * -8.9f, 0x85 & 0x961, 0x49 & 0x4811, 0x4041 & 0x1c91);
        this.core.setTextureOffset(0x400 & ~0x2d79, ~0x74ec & 0x24a2).addBox(1.2115384f * 3.3015873f, 0.07936508f * -12.599999f, 0.71794873f * 9.75f, 0x644d & 0x303, 0x203 & 0x4c35, ~0x57ae & 0x1121);
        this.core.setTextureOffset(~0x1f9c & 0x108, ~0x2fe2 & 0x995).addBox(-3.4285715f * 0.5833333f, 0.4262295f * -2.5807693f, 3.275862f * -3.0221052f, 0x1c06 & ~0x7fdb, 0x64d & ~0x6f7e, 0xa8d & 0x3073);
        this.core.setTextureOffset(0x1800 & 0x601b, 0x4cd3 & 0x2037).addBox(-6.96f * 0.28735632f, -2.5142858f * 0.4375f, 0.5085714f * 17.5f, 0x448c & 0x317, 0x83 & ~0x1ce, 0x6dd1 & 1);
        this.core.setTextureOffset(0x400 & ~0x7ffb, 0x559d & ~0x7d82).addBox(-1.7142857f * 1.75f, 0.9230769f * -1.0833334f, 1.6f * 5.0f, 0x607 & ~0x2ef2, 0xf & 0x3df1, ~0x7fd6 & 0x4615);
        this.core.setTextureOffset(0x2136 & 0x76, 0x2ca7 & 0x4117).addBox(-1.4482759f * 2.7619047f, -1.4324324f * 0.6981132f, 0.04f * 175.0f, ~0x3cf6 & 0x8ce, 0x42a1 & 0x101b, 0x15 & 0x921);
        this.core.setTextureOffset(0x917 & 0x4400, 0x15a9 & 0x852).addBox(1.6923077f * -4.1363635f, 2.3157895f * -0.4318182f, -1.3125f * 5.3333335f, 0x55f & ~0x6ff1, 0x529b & 1, 0xe & 0x66f);
        this.core.setTextureOffset(0x4400 & ~0x743f, 0x143f & ~0x57e2).addBox(2.6999998f * 2.4074075f, -0.1625f * 8.0f, 0.8586956f * -7.5696206f, ~0x75dc & 0x111, 0x205d & 0x1821, ~0x6fb0 & 0x4c2d);
        this.core.setTextureOffset(0x181c & ~0x7da3, 0x289f & ~0x38c0).addBox(1.1234568f * 6.230769f, 0.15662651f * -12.130769f, -2.605263f * 2.1111112f, 0x71 & 0x3685, 0x1001 & ~0x5156, 0x108b & 0x15f);
        this.core.setTextureOffset(~0x1d54 & 0x142b, 0x4628 & 0x10ea).addBox(41.706665f * 0.16304348f, -1.0f * 2.6f, 1.4772727f * -3.0461538f, ~0x7b2e & 0x4a01, 0x4051 & 0x1501, 0x18b & ~0x15b2);
        this.core.setTextureOffset(0x40f & 0x121f, 0x137 & ~0x7dca).addBox(1.4576272f * 4.3906975f, -2.2941177f * 1.3076923f, -1.590909f * 2.2f, 0x4b & 0x81, 0x61 & ~0x76e6, 0x2c07 & ~0x6c38);
        // The head pivots at the core's origin. Because it is added as a child, it inherits the
        // core's pivot and any transforms applied while the core renders.
        this.head = new ModelPart2(this);
        this.head.setPivot(0.0f, 0.0f, 0.0f);
        this.core.addChild(this.head);
        // The Y angle is 2.6153846 × 1.2012 ≈ 3.1416 radians, turning the head and its boxes half
        // a turn about the vertical axis.
        this.setAngles(this.head, 0.0f, 2.6153846f * 1.2012f, 0.0f);
        this.head.setTextureOffset(~0x73ef & 0x330, ~0x6f80 & 0x82b).addBox(1.6666666f * 3.8400002f, -63.75f * 0.047058824f, 8.777778f * -0.39873418f, ~0x7cfe & 0x28b9, 0x3009 & 0x801, 0x2e7 & ~0x3af8);
        this.head.setTextureOffset(~0x7fc7 & 0xa18, 0x482b & ~0x5fc0).addBox(0.37037036f * 18.36f, 4.230769f * -0.61454546f, -5.9016395f * 0.7625f, 0x2861 & 0x4581, 0x2067 & 0x801, 0x4b49 & ~0x5ff4);
        this.head.setTextureOffset(0x191f & 0x204f, ~0x7fe1 & 0x3a3e).addBox(0.82222223f * 8.513514f, 0.1392405f * -13.645454f, -5.1562495f * 1.0666667f, 0x5101 & ~0x7fde, ~0x1fbe & 0x1913, 0x42bf & ~0x5ff4);
        this.head.setTextureOffset(~0x1fc4 & 0x1b, 0x4010 & 0x1dc).addBox(0.7878788f * 8.25f, -1.0939025f * 1.1884058f, 1.3661972f * -4.757732f, ~0x5dbc & 5, 0x1d & 0x5001, 0x11d & ~0x2730);
        this.wingLeft = new ModelPart2(this);
        // The pivot Y is about -5.6 (1.1538461 × -4.8533335), the same height the right wing part
        // uses.
        this.wingLeft.setPivot(0.0f, 1.1538461f * -4.8533335f, 0.0f);
        this.core.addChild(this.wingLeft);
        // The Z angle is about -0.1745 radians (roughly -10°), mirroring the right wing part's
        // +0.1745, so the two tilt away from each other.
        this.setAngles(this.wingLeft, 0.0f, 0.0f, -0.51787096f * 0.33695653f);
        this.wingLeft.setTextureOffset(~0x25d6 & 0xef, 0x201e & 0x539f).addBox(-0.12338824f * 0.24637681f, -3.8229573f * 0.17073171f, -0.7692308f * 5.2f, 0x2214 & 0x5145, 0x186 & 0x584b, ~0xf60 & 0xe08);
        this.wingRight = new ModelPart2(this);
        this.wingRight.setPivot(0.0f, -0.22105262f * 25.333334f, 0.0f);
        this.core.addChild(this.wingRight);
        // 0.9264706 × 0.18834922 ≈ 0.1745 radians about Z, the opposite sign of the left wing
        // part.
        this.setAngles(this.wingRight, 0.0f, 0.0f, 0.9264706f * 0.18834922f);
        this.wingRight.setTextureOffset(0x1430 & 0x2282, 0x4d6b & ~0x5f40).addBox(0.6111111f * -6.495709f, 0.84210527f * -0.7750813f, -0.89411765f * 4.4736843f, 0x400c & 0x3014, 0x47 & 0xc92, 0x149 & 0x520a);
    }

    @Override
    public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float scale, float tickDelta) {
        // Every transform below stays inside this push and is undone by the matching pop, so later
        // renders do not inherit it.
        GlState.pushMatrix();
        // With the HUD settings flag enabled, the model is lifted by scale times the player's eye
        // height. Otherwise it is lifted by scale only when the player is in a web. The translate
        // happens before the rotations, so the lift is not rotated.
        if (HudManager.instance.settings.showFps.isEnabled()) {
            GlState.translate(0.0, scale * player.getDimensions().getEyeHeight(), 0.0);
        } else if (player.isInWeb()) {
            GlState.translate(0.0f, scale, 0.0f);
        }
        // Rotations follow the part's Y then X angles, converted from radians to degrees. They are
        // skipped when the stats tracker reports sleeping, and applied when there is no tracker.
        if (player.statsTracker == null || !player.statsTracker.isSleeping()) {
            GlState.rotate((float) Math.toDegrees(part.rotateAngleY), 0.0f, 1.0f, 0.0f);
            GlState.rotate((float) Math.toDegrees(part.rotateAngleX), 1.0f, 0.0f, 0.0f);
        }
        // Resets the pivot Y to about -5.5 (-2.605263 × 2.1111112) on every call, replacing the
        // constructor's 24.0.
        this.core.setPivot(0.0f, -2.605263f * 2.1111112f, 0.0f);
        // Each product is about 0.9 (4.6 × 0.19565, 1.025 × 0.87805, 0.60377 × 1.490625), so the
        // model shrinks uniformly to 90%.
        GlState.scale(4.6 * 0.1956521739130435, 1.025 * 0.878048780487805, 0.6037735849056604 * 1.490625);
        // The color is reset to opaque white so the texture is drawn without tint left over from
        // earlier draws.
        GlState.color(1.0f, 1.0f, 1.0f);
        RenderContext.getTextureManager().bindTexture(this.bodyTexture);
        this.core.render(scale);
        GlState.popMatrix();
    }
}
