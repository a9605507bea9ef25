/*
 * Draws a textured ring decoration around a player from two parts: a core ring of several boxes
 * and an outer part with one box. applyTransform first starts an asynchronous load of a per-player
 * texture named from the username. It draws nothing until the callback has stored that texture.
 * Once it is available, several rotated copies are drawn, each in its own pushed matrix. Each copy
 * renders the core ring and then repeats the outer part several times with a dark, translucent
 * color, restoring white afterward.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RingModel extends ModelTransform {

    private final ModelPart2 coreRing;
    private final ModelPart2 outerRing;

    public RingModel(Minecraft client) {
        super(client);
        // The part takes a texture offset and size in its constructor. Each addBox gets a ninth
        // float argument, for example 0.47272727 × 0.42307693 ≈ 0.2.
        this.coreRing = new ModelPart2(this, 0xc0 & ~0x74f9, 0x48c & 0x6010).setTextureSize(~0x7e49 & 0x2016, 0x3497 & 0x207);
        this.coreRing.setTextureOffset(~0x7f7a & 0x500c, 0x82 & ~0x56ce).addBox(1.2272727f * -3.2592592f, 0.0f, 0.5f * -10.0f, ~0x59d7 & 0x808, 0x4502 & ~0x7dbd, 0x1241 & 0x2001, 0.47272727f * 0.42307693f);
        this.coreRing.setTextureOffset(0x20 & 0x5008, ~0x6c4d & 0x800).addBox(0.754717f * -6.625f, 1.021978f * -1.9569893f, 0.36842105f * -13.571428f, 0x1401 & 0x1ab, ~0x3dca & 0xc, 0x1a1 & 0x4017, 65.0f * 0.003076923f);
        this.coreRing.setTextureOffset(~0x3bf9 & 0x3368, ~0x4f12 & 0x15).addBox(-1.8297871f * 2.1860466f, 5.3846154f * -0.18571429f, 1.5178572f * -3.2941175f, 0x41b5 & 0x1843, 0x1121 & ~0x1faa, 0x2045 & 0x4e33, 1.5645162f * 0.12783505f);
        this.coreRing.setTextureOffset(0x50 & 0x4c02, ~0x789a & 5).addBox(0.8909091f * 3.367347f, -2.2424242f * 0.44594595f, 1.3538462f * -3.6931818f, ~0x5ffe & 0x473b, 0x83 & ~0x9ee, 0x19 & 0xc07, 0.43157893f * 0.46341464f);
        this.coreRing.setTextureOffset(~0x5ef9 & 0x52d4, 0x38f & 0x1815).addBox(-5.4642854f * 0.27450982f, 0.46376812f * -2.15625f, -1.1805555f * 4.2352943f, 0x2803 & ~0x7fdc, 0x1851 & 0x2d, 0x2101 & 0x815, 1.0769231f * 0.18571427f);
        this.coreRing.setTextureOffset(0x7420 & 0, 0x1d & 0x25e5).addBox(0.41975307f * -1.1911765f, -21.6f * 0.09259259f, 0.8333333f * -6.0f, 0x141 & 0x288f, ~0x277c & 0x451, ~0x6d76 & 0x125, 0.1037037f * 1.9285715f);
        this.outerRing = new ModelPart2(this, 0x24f & ~0x2ff3, 0xb15 & 0x44f).setTextureSize(0x2196 & 0x5e1e, 0x410f & 0xa87);
        // Initial pose of the outer part: Z angle about 0.8 radians, pivot Y 0.5 (11.5 ×
        // 0.04347826), pivot Z about 0.4. The render loop later changes the pivot Y to 0.6.
        this.outerRing.addBox(0.5294118f * -0.9444444f, -0.0f * 2.5882354f, -4.985915f * 1.2033899f, ~0x7ffa & 0x282b, ~0x779e & 0x110b, 0x6601 & ~0x7fde, 1.88f * 0.10638298f);
        this.outerRing.rotateAngleZ = 1.0555556f * 0.75789475f;
        this.outerRing.rotationPointY = 11.5f * 0.04347826f;
        this.outerRing.rotationPointZ = 0.20512821f * 1.95f;
    }

    @Override
    public void applyTransform(AbstractClientPlayer player, ModelPart2 part, float scale, float tickDelta) {
        // Request the player's texture only once; the callback stores it when it has loaded.
        if (player.eyePosition == null && !player.isDetachedFlag) {
            // The flag is set before the request is issued, so later calls skip this branch. If
            // the callback never delivers a texture, the request is not repeated and nothing is
            // drawn.
            player.isDetachedFlag = (0x821 & 0x441) != 0;
            GameClient.getInstance().loadResourceAsync(StringTable.entries[~0x4d10 & ~0x6150 & (0x471b & 0x701b)] + player.getStats().getUsername() + StringTable.entries[~0x36e3 & ~0x74f1 & (0x68bc & 0x13dc)], texture -> {
                player.eyePosition = texture;
            });
        }
        if (player.eyePosition != null) {
            // Several copies of the ring, each turned further around the vertical axis.
            int i = ~0x4fc7 & 0x4182;
            while (i < (0x208c & ~0x39f8)) {
                GlState.pushMatrix();
                GlState.color(1.0f, 1.0f, 1.0f);
                if (player.statsTracker == null || !player.statsTracker.isSleeping()) {
                    // Each factor multiplies to about 57.2958 degrees per radian, for example
                    // 229.1831 × 0.25. The part's angles are applied in Z, Y, X order.
                    GlState.rotate(part.rotateAngleZ * (1.028169f * 55.72603f), 0.0f, 0.0f, 1.0f);
                    GlState.rotate(part.rotateAngleY * (229.1831f * 0.25f), 0.0f, 1.0f, 0.0f);
                    GlState.rotate(part.rotateAngleX * (0.31578946f * 181.43663f), 1.0f, 0.0f, 0.0f);
                }
                // The scale is about 1.085 (1.8269231 × 0.5938947) on all three axes.
                float scale2 = 1.8269231f * 0.5938947f;
                GlState.scale(scale2, scale2, scale2);
                if (HudManager.instance.settings.showFps.isEnabled()) {
                    // The factor is 0.0322 × 2.1739 ≈ 0.07 of the eye height.
                    GlState.translate(0.0, 0.032200000000000006 * 2.1739130434782608 * player.getDimensions().getEyeHeight(), 0.0);
                } else if (player.isInWeb()) {
                    GlState.translate(0.0f, player.getBodyOffset() - 0.42857143f * 3.4533334f, 0.0f);
                }
                // The angle grows with i and is applied inside a fresh push, so each copy's turn
                // is absolute rather than added to the previous copy's.
                GlState.rotate((0x2b7e & ~0x7fa4) * i, 0.0f, 1.0f, 0.0f);
                // Drops each copy by about 0.475 (2.3846 × -0.19932) after the per-copy turn, so
                // the drop is along the rotated frame.
                GlState.translate(0.0, 2.3846153846153846 * -0.1993193548387097, 0.0);
                RenderContext.getTextureManager().bindTexture(player.eyePosition);
                // The render scale is 0.04568 × 1.25 ≈ 0.0571.
                this.coreRing.render(0.04568f * 1.25f);
                // Resets the outer part's pose for each copy: angle about 0.8, pivot Y 0.6
                // (0.015873 × 37.8), pivot Z about 0.4.
                this.outerRing.rotateAngleZ = 0.23829786f * 3.357143f;
                this.outerRing.rotationPointY = 0.015873017f * 37.8f;
                this.outerRing.rotationPointZ = 0.8111111f * 0.4931507f;
                GlState.translate(-0.2227848f * 0.9875f, 0.0f, 0.0f);
                GlState.color(1.0f, 1.0f, 1.0f);
                float buttonDisposition = 1.0f;
                // Raw GL color set after the GlState call: each channel is about 0.01 with alpha
                // about 0.5 (0.835 × 0.5988), giving a near-black, half-transparent tint.
                GL11.glColor4f(0.02111111f * 0.47368422f, 0.014583332f * 0.6857143f, 1.4893616f * 0.006714286f, 0.83505154f * 0.59876543f);
                int j = 0x430a & 0x20;
                // Renders the outer part repeatedly at scale about 0.0561, shifting about 0.218
                // along X (2.375 × 0.0918) after each render, so the copies form a row.
                while (j < (0x4643 & 0x2b)) {
                    this.outerRing.render(0.5070422f * 0.11064167f);
                    GlState.translate(2.375f * 0.09178947f, 0.0f, 0.0f);
                    ++j;
                }
                // Returns both the raw GL color and the GlState color to white before the pop, so
                // later draws are not tinted.
                GL11.glColor3d(1.0, 1.0, 1.0);
                GlState.color(1.0f, 1.0f, 1.0f);
                GlState.popMatrix();
                ++i;
            }
        }
    }
}
