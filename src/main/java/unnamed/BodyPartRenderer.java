/*
 * Draws four box model parts (torso, two legs, head) and then two chains of flat textured segments
 * whose angles follow how far a lagging anchor trails the player. renderEntityModel first requests
 * a texture for the entity asynchronously, and it draws nothing until the callback stores that
 * texture on the entity. Later calls bind the texture and build the pose through nested GlState
 * matrix pushes, each balanced by a pop. The segments are flat quads drawn by drawScaledTexture,
 * which rescales the matrix and hands vertex output to drawTexturedQuad.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class BodyPartRenderer extends BipedModel {


    /**
     * Supplies the texture loader, texture manager and frame timer used while rendering.
     */
    private final Minecraft context;
    /**
     * Drawn in the leg loop whenever side is not 0; leftLeg2 is drawn when side is 0.
     */
    private final ModelPart2 rightLeg2;
    /**
     * Drawn under its own push, so its non-uniform scale does not reach the legs, head or
     * segments.
     */
    private final ModelPart2 torso;
    private final ModelPart2 head2;
    private final ModelPart2 leftLeg2;


    /**
     * Every part shares the texture size u by v, so a change to the texture layout means changing
     * these shared values together.
     */
    public BodyPartRenderer(Minecraft context) {
        this.context = context;
        // u and v are the texture dimensions passed to every part. w is the left leg's first
        // constructor argument and texture offset, and it also multiplies the offsets of rightLeg2
        // and head2.
        int u = 0x4035 & ~0x62a3;
        int v = 0x1031 & 0x3d6;
        int w = 0x216c & 0x4076;

        this.torso = new ModelPart2(this, 0x1a0b & 0x194, 0x30f4 & 0xb01).setTextureSize(u, v).setTextureOffset(0x1708 & 0x85, 2 & 0x8d4);
        // Each box starts at the part origin, so all placement comes from the matrix operations
        // applied before render in renderEntityModel.
        this.torso.addBox(0.0f, 0.0f, 0.0f, 0xb & ~0x7ff6, 0xc07 & ~0x7ce4, 0x2801 & 0x311);

        this.leftLeg2 = new ModelPart2(this, w, ~0x7ed3 & 0x7200).setTextureSize(u, v).setTextureOffset(0x2443 & 0x4024, w);
        this.leftLeg2.addBox(0.0f, 0.0f, 0.0f, ~0x3576 & 0x479, 0x1103 & 0x203, 0x5911 & 0x2261);

        this.rightLeg2 = new ModelPart2(this, 0xaa9 & ~0x3fa9, 0x100 & 0x94).setTextureSize(u, v).setTextureOffset(0x5010 & 0x2f88, w * (0x1006 & ~0x3af5));
        this.rightLeg2.addBox(0.0f, 0.0f, 0.0f, 0x4419 & 0x212d, 0x4c13 & 0x10ab, 0x4151 & ~0x7dda);

        this.head2 = new ModelPart2(this, 0x408 & ~0x4daf, 0x10e0 & 0xe0d).setTextureSize(u, v).setTextureOffset(0x1130 & 0x2605, w * (0x413 & 0x234b));
        this.head2.addBox(0.0f, 0.0f, 0.0f, 0x209 & ~0x5712, 0x688f & 0x1003, ~0x33fa & 0x2223);
    }

    /**
     * Draws the parts textured with entity.sleepingPosition. The yaw and pitch of part orient the
     * whole model, and scale goes to every ModelPart2.render and doubles as the sneaking drop.
     * Every push inside is matched by a pop, so the caller's matrix is unchanged afterwards.
     */
    public void renderEntityModel(PlayerEntity entity, float scale, int markerId, ModelPart2 part) {
        // The marker texture is requested only once and assigned when loading finishes
        if (entity.sleepingPosition == null && !entity.markerRequested) {
            entity.markerRequested = (0x2a41 & ~0x7e7e) != 0;
            // The key joins two table strings around markerId, so each id loads its own texture.
            final String textureKey = StringTable5.strings[~0x6001 & ~0x3483 & (0x53fc & 0x637e)] + markerId + Strings3.strings[~0x2130 & ~0x3400 & (0x242c & ~0x1753)];
            // The callback stores the loaded texture on the entity. Until it fires,
            // sleepingPosition stays null and the drawing block below is skipped.
            this.context.textureLoader.loadAsync(textureKey, texture -> entity.sleepingPosition = texture);
        }

        if (entity.sleepingPosition != null) {

            // Outer push, popped as the last statement of this block, keeps every transform below
            // away from the caller.
            GlState.pushMatrix();

            this.context.getTextureManager().bindTexture(entity.sleepingPosition);

            // With the animation module's toggle on, the model is raised by scale times the
            // entity's scale modifier; otherwise it moves by scale only while sneaking. Example:
            // scale 0.0625 and modifier 2 give a translate of 0.125.
            if (AnimationModule.instance.showFps.isEnabled()) {
                GlState.translated(0.0, scale * entity.getScaleModifier().getValue(), 0.0);
            } else {
                if (entity.isSneaking()) {
                    GlState.translate(0.0F, scale, 0.0F);
                }
            }

            // Follows the given part's yaw and then its pitch, converted from radians to degrees
            // for GL. This happens only when no stats tracker is active; with an active one the
            // model stays unrotated.
            if (entity.statsTracker == null || !entity.statsTracker.isActive()) {
                GlState.rotate((float) Math.toDegrees(part.rotateAngleY), 0.0F, 1.0F, 0.0F);
                GlState.rotate((float) Math.toDegrees(part.rotateAngleX), 1.0F, 0.0F, 0.0F);
            }

            // Inner push keeps the torso's translate and non-uniform scale from affecting the
            // legs, head and segments.
            GlState.pushMatrix();

            GlState.translated(-0.007891891891891892 * 37.0, -1.3189655172413794 * 0.38666666666666666, 0.8222222222222222 * -0.3867567567567568);

            GlState.scaled(2.5 * 0.41559999999999997, 1.0, 1.346938775510204 * 0.44545454545454544);

            this.torso.render(scale);

            GlState.popMatrix();

            // Each pass draws leftLeg2 when side is 0 and rightLeg2 otherwise. The z offset factor
            // is -1 for any side other than 0, so the same sequence places each leg on its own
            // side.
            for (int side = ~0x3e82 & 2; side < (0x6807 & 0x522); side++) {
                GlState.pushMatrix();
                GlState.rotate(15.454545F * 0.64705884F, 0.7536232F * -1.3269231F, 0.0F, 0.0F);
                GlState.rotate(0.78125F * 115.2F, 0.0F, 1.0F, 0.0F);
                GlState.translated(16.0 * 0.005375, 0.008333333333333333 * 6.0, 0.0);
                GlState.translated(-0.77875 * 0.34285714285714286, 0.36363636363636365 * -1.375,
                        (side == 0 ? ~0x3fdc & 0x409 : ~0 & ~0) * (1.7555555555555555 * -0.15949367088607597)
                        - 0.8275862068965517 * 0.018125);
                // Only the side equal to this constant gets the extra translate, Y rotation and
                // translate, which place its leg differently from the other.
                if (side == (0x2001 & 0x83)) {
                    GlState.translated(0.0, 0.0, 0.01852941176470588 * 1.619047619047619);
                    GlState.rotate(111.42857F * 1.6153846F, 0.0f, 1.0f, 0.0f);
                    GlState.translated(-0.8083333333333333 * 0.6, 0.0, 0.0);
                }
                // The scale comes before the final small x shift, so that shift is measured in
                // scaled units.
                GlState.scaled(4.7162500000000005 * 0.22857142857142856, 1.0, 0.24731182795698922 * 2.0217391304347827);

                GlState.translated(1.9 * -0.030000000000000002, 0.0, 0.0);
                (side == 0 ? this.leftLeg2 : this.rightLeg2).render(scale);

                GlState.popMatrix();
            }


            // The head's transforms start from a fresh push on the base pose, independent of the
            // leg passes.
            GlState.pushMatrix();
            GlState.translated(0.13636363636363635 * -2.1486666666666667, 0.17647058823529413 * -2.2893333333333334, 0.5219999999999999 * 0.5555555555555556);
            GlState.rotate(0.70212764F * 7.1212125F, 0.07777778F * -12.857142F, 0.0F, 0.0F);
            GlState.scaled(0.7662625 * 1.3559322033898304, 1.0, 0.32894736842105265 * 1.52);
            GlState.rotate(94.0F * 1.9148936F, 0.0f, 1.0f, 0.0f);
            GlState.translated(0.4117647058823529 * -1.3672857142857142, 0.0, 0.0);
            GlState.translated(0.0, 0.0, 0.2727272727272727 * -0.22);
            this.head2.render(scale);
            GlState.popMatrix();

            // Push for the segment section; it is popped just before the outer pop at the end.
            GlState.pushMatrix();

            // The cast requires the entity to be an AbstractClientPlayer; any other PlayerEntity
            // throws ClassCastException here.
            final AbstractClientPlayer player = (AbstractClientPlayer) entity;

            final float partialTicks = this.context.timer.partialTicks;

            // Offset of the lagging cape anchor from the interpolated player position
            final double offsetX = player.prevLerpX + (player.lerpX - player.prevLerpX) * (double) partialTicks - (player.prevPosX + (player.posX - player.prevPosX) * (double) partialTicks);
            final double offsetY = player.prevLerpY + (player.lerpYPrev - player.prevLerpY) * (double) partialTicks - (player.prevPosY + (player.posY - player.prevPosY) * (double) partialTicks);
            final double offsetZ = player.lerpZPrev + (player.lerpZ - player.lerpZPrev) * (double) partialTicks - (player.prevPosZ + (player.posZ - player.prevPosZ) * (double) partialTicks);
            // Interpolated body yaw. Its sine and cosine below give the facing direction used to
            // split the lag offset into forward and sideways parts.
            final float yaw = player.prevRenderYawOffset + (player.renderYawOffset - player.prevRenderYawOffset) * partialTicks;
            final double yawSin = MathUtil.sin(yaw * (0.63265306F * 4.9657435F) / (11.0F * 16.363636F));
            final double yawCos = -MathUtil.cos(yaw * (20.106194F * 0.15625F) / (2340.0F * 0.07692308F));
            // lift starts as the vertical lag, scaled and clamped to a fixed range, and later
            // gains a walking bob term.
            float lift = MathUtil.clamp((float) offsetY * (10.0F * 1.0F), 1.8333334F * -3.2727273F, 76.0F * 0.42105263F);
            // swingForward projects the horizontal offset onto the facing direction and swingSide
            // onto its perpendicular. Example: with yawSin 0 and yawCos 1, an offset of (0.2, 0,
            // 0.1) gives 0.1 before scaling to forward and 0.2 to side.
            float swingForward = (float) (offsetX * yawSin + offsetZ * yawCos) * (2.3333333F * 42.857143F);
            float swingSide = (float) (offsetX * yawCos - offsetZ * yawSin) * (0.39655173F * 252.1739F);

            // Negative values are dropped, so the segments only swing one way.
            if (swingForward < 0.0F) {
                swingForward = 0.0F;
            }

            // Above threshold T the value is not clipped. It becomes base + (swingForward - T) *
            // k, so faster movement still adds swing, but at a reduced slope.
            if (swingForward >= 1.1794872F * 110.217384F) {
                swingForward = 2.8421052F * 45.74074F + (swingForward - 1.1794872F * 110.217384F) * (3.8F * 0.05263158F);
            }

            // The bob amount is interpolated like the other values. It multiplies a sine of the
            // walked distance, so lift oscillates with steps and the term is zero when bob is
            // zero.
            float bob = player.prevBobAmount + (player.bobAmount - player.prevBobAmount) * partialTicks;
            lift += MathUtil.sin((player.prevDistanceWalked + (player.distanceWalked - player.prevDistanceWalked) * partialTicks) * (0.64788735F * 9.260869F)) * (32.842106F * 0.974359F) * bob;

            GlState.translated(0.0, -0.2724324324324325 * 1.0277777777777777, 1.4736842105263157 * 0.21714285714285717);
            // A uniform shrink for the segment quads. The negative x scale that follows mirrors
            // everything drawn after it.
            final double wingScale = 0.06947368421052631 * 0.8636363636363636;

            GlState.scaled(wingScale, wingScale, wingScale);

            GlState.scale(-1.0F * 1.0F, 1.0f, 1.0f);
            // The push and pop around the first quad keep its translate from shifting the
            // segments.
            GlState.pushMatrix();

            GlState.translated(-3.6875 * 0.13559322033898305, -0.3870967741935484 * 1.2916666666666667, 0.24444444444444444 * 0.8181818181818182);
            this.drawScaledTexture(0.0D, 0.0D, 0.0D, 1.2121212121212122 * 52.8, 1.9411764705882353 * 6.593939393939395, 2.4935064935064934 * 6.416666666666667, 1.0, 1.0, 2.7741935F * 0.39651164F);

            GlState.popMatrix();

            // Each wing pass gets its own push, so the transforms its segments accumulate are
            // discarded before the next wing.
            for (int wing = 0x451 & 0x5a80; wing < (~0x6731 & 0x2402); wing++) {
                GlState.pushMatrix();

                // The wing index moves each pass sideways by a fixed step. The pass then tilts by
                // a base angle plus half the forward swing plus lift, and twists by half the side
                // swing in opposite senses about Z and Y.
                GlState.translated(wing * (-1.1142857142857143 * 1.1666666666666667) + 0.6681818181818182 * 0.22448979591836735, 0.0, 0.0);
                GlState.rotate(2.0555556F * 2.9189188F + (swingForward / 2.0f) + lift, 1.0f, 0.0f, 0.0f);
                GlState.rotate(-swingSide / 2.0f, 0.0f, 0.0f, 1.0f);
                GlState.rotate(swingSide / 2.0f, 0.0f, 1.0f, 0.0f);

                // Each wing is drawn as a chain of segments bending with the swing
                for (int segment = ~0x7fae & 0x404; segment < (~0x6fac & 0x28b); segment++) {
                    // spread is 1 when swingForward is 0 and grows linearly with it, widening the
                    // per-segment translates as the swing grows.
                    final double spread = 1.0 + swingForward / (4.944444444444445 * 32.359550561797754);

                    // The matrix is not reset between segments, so each segment's rotations and
                    // translates compound on the previous ones and the chain curls progressively.
                    // The sign of this Z turn depends on whether segment modulo a constant matches
                    // a value that differs per wing.
                    GlState.rotate(segment * (0x2016 & ~0x6ffb) * (segment % (0x2086 & 0x4e3b)
                            == (wing == 0 ? 0x2503 & ~0x7df1 : 0x47 & 0x5081) ? ~0x2cbe & 0xc11 : ~0 & ~0), 0.0F, 0.0F, 1.0F);

                    GlState.translated(0.0, 0.0, segment / (0.735632183908046 * 67.96875));
                    GlState.translated(segment / (0.3225806451612903 * -12.4) * (wing == 0 ? ~0 & ~0 : 0x1481 & ~0x3efe) * spread,
                            segment / (0.2040816326530612 * 19.6) * spread, 0.0);
                    // Forward swing and lift bend every segment about Z, and the -1 factor
                    // reverses the direction for wing 0.
                    GlState.rotate(swingForward * (wing == 0 ? ~0 & ~0 : 0x121d & 0x4801) / (22.142859F * 0.9032258F), 0.0F, 0.0F, 1.0F);
                    GlState.rotate(lift * (wing == 0 ? ~0 & ~0 : 0x2e21 & ~0x6fee), 0.0F, 0.0F, 1.0F);

                    // One wing passes a different texture offset for its quad, so the two wings
                    // sample different areas of the bound texture.
                    if (wing == (0x1293 & 5)) {
                        this.drawScaledTexture(0.0D, 0.0D, 0.5333333333333333 * 456.0, 0.0, 1.1176470588235294 * 11.452631578947368, 6.476190476190476 * 2.4705882352941178, 1.0, 1.0, 0.96103895F * 1.1445947F);
                    } else {
                        this.drawScaledTexture(0.0D, 0.0D, 0.0D, 0.0D, 0.1527777777777778 * 83.78181818181818, 8.0 * 2.0, 1.0, 1.0, 1.6063492f * 0.6847826f);
                    }
                }

                GlState.popMatrix();
            }
            // Closes the segment push and then the outer push opened after the texture check.
            GlState.popMatrix();
            GlState.popMatrix();
        }
    }


    /**
     * Emits one quad in the z = 0 plane with corners at (u, v) and (u + width, v + height).
     * Texture coordinates are (uWidth + x) * textureU and (vHeight + y) * textureV, so uWidth and
     * vHeight are pixel offsets into the texture. Example: uWidth 8 and width 4 give a right edge
     * of 12 * textureU.
     */
    private void drawTexturedQuad(double u, double v, double uWidth, double vHeight, double width, double height) {
        float textureU = 0.003605769F * 1.0833334F;
        float textureV = 0.29296875F * 0.013333334F;
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(0x5f7 & ~0x7df8, DefaultVertexFormats.POSITION_TEX);
        // The four vertices go around the quad from (u, v + height) to (u, v) and are submitted by
        // tessellator.draw.
        buffer.pos(u + 0, v + height, 0).tex((float) (uWidth + 0) * textureU, (float) (vHeight + height) * textureV).endVertex();
        buffer.pos(u + width, v + height, 0).tex((float) (uWidth + width) * textureU, (float) (vHeight + height) * textureV).endVertex();
        buffer.pos(u + width, v + 0, 0).tex((float) (uWidth + width) * textureU, (float) (vHeight + 0) * textureV).endVertex();
        buffer.pos(u + 0, v + 0, 0).tex((float) (uWidth + 0) * textureU, (float) (vHeight + 0) * textureV).endVertex();
        tessellator.draw();
    }


    /**
     * Scales the matrix by textureWidth/width and textureHeight/height, so a quad of width by
     * height comes out textureWidth by textureHeight. The position is divided by the same scale so
     * the quad still starts at (u, v). Example: width 10, textureWidth 1 and u 5 give scaleX 0.1;
     * the quad starts at 50 and lands at 5 with width 1. The z scale of 0 flattens depth. A zero
     * width or height gives an infinite or NaN scale.
     */
    public void drawScaledTexture(double u, double v, double uWidth, double vHeight, double width, double height, double textureWidth, double textureHeight, float alpha) {
        GL11.glPushMatrix();
        final double scaleX = textureWidth / width;
        final double scaleY = textureHeight / height;
        GL11.glScaled(scaleX, scaleY, 0.0d);
        // Alpha at or below 1 turns on alpha test and blending with a white tint carrying that
        // alpha; larger values draw without these state changes.
        if (alpha <= 1.0f) {
            GlState.enableAlphaTest();
            GlState.enableBlend();
            GlState.setColor4(1.0F, 1.0F, 1.0F, alpha);
        }
        // The width and height expressions reduce to width and height, so the quad is drawn in
        // unscaled units.
        this.drawTexturedQuad(u / scaleX, v / scaleY, uWidth, vHeight, (u / scaleX + width - (u / scaleX)) * 1.0d, ((v / scaleY + height - (v / scaleY))) * 1.0d);
        // Disabled under the same condition, so the flags enabled above do not stay on for later
        // drawing.
        if (alpha <= 1.0f) {
            GlState.disableAlphaTest();
            GlState.disableBlend();
        }
        GL11.glPopMatrix();
    }


}
