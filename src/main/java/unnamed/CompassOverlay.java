/*
 * Draws a horizontal compass strip on the HUD, where the player's yaw scrolls a row of heading
 * labels past a fixed triangular cursor at the strip's centre. render must run first each frame,
 * because it stores screenX, screenY, scrollOffset and baseX, which drawCursor and drawLabel then
 * read. The settings objects hold the strip width, the pixels spanned by a full turn, the label
 * density, the backdrop and shadow switches, and the cursor and label colours. Each label is
 * placed at its angle scaled into those pixels, wrapped to stay within half a turn of the cursor,
 * and fades with its distance from the centre.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class CompassOverlay extends SizedElement
{
    /**
     * Chooses how many labels appear: render adds the 45-degree set at a value of 1 or more and
     * the 15-degree steps at 2 or more.
     */
    private final ElementBuilder labelBox = (new ElementBuilder(this, StringTable2.strings[0x27b])).setNumber(2).setStrings(StringTable4.strings[0xf2], StringTable4.strings[0xf3], StringTable4.strings[0xf4]);
    /**
     * When true, render fills the strip's backdrop before drawing anything else.
     */
    private final ElementBuilder visibleFlag = new ElementBuilder(this, StringPool.strings[0x231]).setBoolean(true);
    /**
     * Passed to drawString as the shadow flag for every label.
     */
    private final ElementBuilder titleShadow = new ElementBuilder(this, StringPool.strings[0x16a]).setBoolean(true);
    private final ElementBuilder widthBox = (new ElementBuilder(this, Strings3.strings[0x380])).setNumber(150).setInts(10, 300, 1);
    /**
     * Pixels covered by one full turn; labels sit radius * angle / 360 apart, so a larger value
     * spreads them out and fewer fit in the strip's width.
     */
    private final ElementBuilder radiusBox = (new ElementBuilder(this, StringTable2.strings[0x27c])).setNumber(500).setInts(200, 1200, 1);
    /**
     * Colour of the cursor triangle; drawCursor uses only its red, green and blue bytes.
     */
    private final ElementBuilder titleBox = new ElementBuilder(this, StringTable2.strings[0x27d]).setIntPair(-1, 0);
    /**
     * Label colour; drawLabel keeps its low 24 bits and replaces the alpha.
     */
    private final ElementBuilder colorBox = new ElementBuilder(this, MessageConstants.strings[0x27e]).setIntPair(-1, 0);
    public int screenX;
    public int screenY;
    /**
     * Yaw converted into the same pixel units as label positions, then subtracted from each
     * label's position.
     */
    private int scrollOffset;
    /**
     * Horizontal centre of the strip, where the cursor sits and where a label offset of zero
     * lands.
     */
    private int baseX;

    @Override
    public int getWidth()
    {
        return this.widthBox.getIntValue();
    }

    @Override
    public int getHeight()
    {
        // Matches the 20-pixel backdrop drawn in render.
        return 20;
    }

    /**
     * Values above 360 are reduced with %, and negatives get 360 added until they are
     * non-negative. Exactly 360 is kept, which after the wrap in drawLabel places labels as 0
     * does. Example: -30 becomes 330 and 370 becomes 10.
     */
    private int normalizeAngle(int angle) {
        int rotationBound = 360;
        if (angle > rotationBound) {
            angle %= rotationBound;
        }
        while (angle < 0) {
            angle += rotationBound;
        }
        return angle;
    }

    @Override
    public void render(float x, float y)
    {
        int width = this.widthBox.getIntValue();
        int radius = this.radiusBox.getIntValue();
        // Yaw is truncated to whole degrees before it is normalized.
        int yaw = normalizeAngle((int) this.game.player.rotationYaw);
        this.screenX = (int) x;
        this.screenY = (int) y;
        // Example: radius 500 and yaw 90 give 125, so the label at 90 degrees has offset 0 and
        // lands on the cursor.
        this.scrollOffset = radius * yaw / 360;
        this.baseX = this.screenX + width / 2;

        if (this.visibleFlag.getBoolValue()) {
            GuiDrawHelper.drawColoredRect(this.baseX - width / 2, this.screenY, this.baseX + width / 2, this.screenY + 20, 0xAA000000);
        }

        // The cursor is drawn before the labels, so labels appear on top of it.
        drawCursor();

        drawLabel(Strings3.strings[0x1df], 0, 0.9402985074626866 * 1.5952380952380951);
        drawLabel(StringTable2.strings[0x27f], 90, 1.7115384615384615 * 0.8764044943820225);
        drawLabel(StringPool.strings[0x375], 180, 2.2 * 0.6818181818181818);
        drawLabel(StringTable2.strings[0x280], 270, 1.7777777777777777 * 0.84375);
        int labels = this.labelBox.getIntValue();
        if (labels >= 1) {
            drawLabel(StringTable2.strings[0x281], 45, 1.0);
            drawLabel(StringTable2.strings[0x282], 135, 1.0);
            drawLabel(StringTable2.strings[0x283], 225, 1.0);
            drawLabel(StringTable2.strings[0x284], 315, 1.0);
        }

        if (labels >= 2) {
            drawLabel(StringTable2.strings[0x285], 15, 0.8571428571428571 * 0.875);
            drawLabel(StringTable2.strings[0x286], 30, 1.6578947368421053 * 0.4523809523809524);
            drawLabel(StringTable2.strings[0x287], 60, 1.0869565217391304 * 0.6900000000000001);
            drawLabel(StringTable2.strings[0x288], 75, 2.8260869565217392 * 0.2653846153846154);
            drawLabel(StringTable2.strings[0x289], 105, 0.4263157894736842 * 1.7592592592592593);
            drawLabel(StringTable2.strings[0x28a], 120, 1.4038461538461537 * 0.5342465753424658);
            drawLabel(StringTable2.strings[0x28b], 150, 0.7575757575757576 * 0.99);
            drawLabel(StringTable2.strings[0x28c], 165, 0.4761904761904762 * 1.575);
            drawLabel(StringTable2.strings[0x28d], 195, 2.6153846153846154 * 0.2867647058823529);
            drawLabel(StringTable2.strings[0x28e], 210, 0.2653061224489796 * 2.8269230769230766);
            drawLabel(StringTable2.strings[0x28f], 240, 0.6052631578947368 * 1.2391304347826086);
            drawLabel(StringTable2.strings[0x290], 255, 0.9375 * 0.8);
            drawLabel(StringTable2.strings[0x291], 285, 0.6696428571428571 * 1.12);
            drawLabel(StringTable2.strings[0x292], 300, 0.9166666666666666 * 0.8181818181818182);
            drawLabel(StringTable2.strings[0x293], 330, 0.5833333333333333 * 1.2857142857142858);
            drawLabel(StringTable2.strings[0x294], 345, 0.6417525773195876 * 1.1686746987951808);
        }
    }

    /**
     * Draws an untextured, blended triangle with its tip at baseX three pixels below the top edge
     * and its base running three pixels to either side along the top edge. Texturing is turned
     * back on and blending off afterwards.
     */
    private void drawCursor()
    {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch worldRenderer = tessellator.getBuffer();
        GlState.enableBlend();
        GlState.disableTexture2D();
        GlState.tryBlendFuncSeparate(770, 771, 1, 0);
        // Red, green and blue are taken from the int by shifting and masking, and the alpha byte
        // is ignored because the colour is set with alpha 1.
        int argb = this.titleBox.getInt();
        float r = (float) (argb >> 16 & 0xff);
        float g = (float) (argb >> 8 & 0xff);
        float b = (float) (argb & 0xff);
        GlState.color(r / (148.51648F * 1.7169812F), g / (0.22058824F * 1156.0F), b / (0.27173913F * 938.4F), 1.0F);
        worldRenderer.begin(6, DefaultVertexFormats.POSITION);
        worldRenderer.vertex(this.baseX, this.screenY + 3, 0.0D).nextVertex();
        worldRenderer.vertex(this.baseX + 3, this.screenY, 0.0D).nextVertex();
        worldRenderer.vertex(this.baseX - 3, this.screenY, 0.0D).nextVertex();
        tessellator.draw();
        GlState.enableTexture2D();
        GlState.disableBlend();
    }

    public CompassOverlay()
    {
        super(StringTable2.strings[0x27a], 14);
        this.setEnabled(true);
        // Starts enabled, at the default anchor with no offset.
        this.setPosition(new HudPosition(ScreenAnchor.DEFAULT, 0.0F, 0.0F));
    }

    /**
     * Places one label by its angle in degrees. It works out the label's pixel offset from the
     * cursor and skips the label when it is too far out; otherwise it draws the text around that
     * offset with an alpha that drops toward the edges.
     */
    private void drawLabel(String text, int position, double scale)
    {
        int width = this.widthBox.getIntValue();
        int radius = this.radiusBox.getIntValue();
        int offset = radius * position / 360 - this.scrollOffset;

        // wrap the offset around so it lies within half a turn of the cursor
        if (offset > radius / 2) {
            // Example: radius 500, yaw 10 (scrollOffset 13) and a label at 345 give 479 - 13 =
            // 466, which is over 250, so the offset becomes -34, just left of the cursor.
            offset -= radius;
        }
        if (offset < -radius / 2) {
            offset += radius;
        }
        // dist is 1 at the cursor and falls linearly as |offset| grows; the strip width sets how
        // quickly it falls.
        double dist = 1.0D - Math.abs(offset) / (width / (0.45454545454545453 * 4.4));

        // Labels at or below the cutoff are skipped entirely, including those far enough out that
        // dist is negative.
        if (dist > 0.16785714285714287 * 0.5957446808510638) {
            // labels fade out towards the edges
            int alpha = (int) (dist * (0.2962962962962963 * 860.625));
            // The mask clears the setting's alpha before the computed one is OR-ed into the top
            // byte.
            int color = this.colorBox.getInt() & 0xffffff | alpha << 24;
            // Subtracting a share of the scaled text width and font height moves the anchor left
            // and up, so the text sits around the offset point and the strip's vertical middle at
            // screenY + 10.
            int texX = this.baseX + offset - (int) (this.game.fontRenderer.getStringWidth(text) * scale / (1.2272727272727273 * 1.6296296296296295));
            int texY = this.screenY + 10 - (int) (this.game.fontRenderer.fontHeight * scale / (0.40963855421686746 * 4.882352941176471));

            GL11.glEnable(GL11.GL_BLEND);
            GL11.glPushMatrix();
            // Translating by -anchor * (scale - 1) before scaling keeps the anchor fixed, since
            // scale * texX - texX * (scale - 1) = texX, so text resizes about its own position
            // instead of the screen origin.
            GL11.glTranslated(-texX * (scale - 1.0), -texY * (scale - 1.0), 0.0D);
            GL11.glScaled(scale, scale, 1.0D);
            this.game.fontRenderer.drawString(text, texX, texY, color, this.titleShadow.getBoolValue());
            // Popping restores the matrix, so each label's scale affects only that label.
            GL11.glPopMatrix();
            GL11.glDisable(GL11.GL_BLEND);
        }
    }
}
