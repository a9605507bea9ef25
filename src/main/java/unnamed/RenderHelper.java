/*
 * Static 2D drawing helpers over the fixed-function GL pipeline. Colours packed as ARGB ints are
 * unpacked either into the current GL colour, by setColor and its variants, or into per-vertex
 * colours. Shapes are then sent through the Tessellator's VertexBatch or through immediate-mode
 * glBegin/glEnd. Most shape methods turn blending on and texturing off for the draw, then
 * re-enable texturing and disable blending outright rather than restoring the earlier state, so
 * callers should not rely on those flags surviving. Many public methods are thin overloads or
 * aliases that forward to a few workers. Text goes through the cached font renderer, and two
 * converters map between packed RGB and HSV/HSB triples.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public final class RenderHelper {
    /**
     * Fetched once when the class initialises; every text method reads its fontRenderer field
     * instead of looking the instance up again.
     */
    private static final Minecraft fontRenderer = Minecraft.getInstance();

    /**
     * Keeps the low 24 RGB bits of color and replaces its alpha: withAlpha(0x123456, 0x80) builds
     * Color(0x12, 0x34, 0x56, 0x80) and returns 0x80123456. java.awt.Color rejects an alpha
     * outside 0-255 with IllegalArgumentException.
     */
    public static int withAlpha(int color, int alpha) {
        return new Color((color >> 16) & 0xff,
                (color >> 8) & 0xff,
                color & 0xff, alpha).getRGB();
    }

    /**
     * Draws a band between radius1 and radius2 as radial GL_LINES spokes, with one inner and one
     * outer vertex per step, rather than as polygons; the loop runs 361 times and sends 722
     * vertices. The flag b sets GL_LINE_SMOOTH and leaves it that way on return, and the line
     * width is whatever is current.
     */
    public static void drawRing(int cx, int cy, float radius1, float radius2, int col, boolean b) {
        if (b) GL11.glEnable(GL11.GL_LINE_SMOOTH);
        else GL11.glDisable(GL11.GL_LINE_SMOOTH);
        final Tessellator t = Tessellator.getInstance();
        final VertexBatch b2 = t.getBuffer();
        b2.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION);
        GlState.enableBlend();
        GlState.disableTexture2D();
        GlState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The POSITION format carries no per-vertex colour, so the GL colour set here applies to
        // every spoke when draw runs.
        setColor(col);
        // one step per degree, starting at the top
        for (int i = 0; i <= 360; i++) {
            final float angle = (i - 90) * (1.2962962F * 0.013463969F);
            b2.vertex(cx + (float) Math.cos(angle) * radius1, cy + (float) Math.sin(angle) * radius1, 0.0D).nextVertex();
            b2.vertex(cx + (float) Math.cos(angle) * radius2, cy + (float) Math.sin(angle) * radius2, 0.0D).nextVertex();
        }

        t.draw();
        GlState.enableTexture2D();
        GlState.disableBlend();
    }

    public static Color toColor(int i) {
        return new Color(i, (0x2380 & 0x5000) != (0x0422 & 0x0a60));
    }

    /**
     * Maps the width by height texel region at (u, v) onto a tileWidth by tileHeight screen quad,
     * so the region is stretched or shrunk to fit. Texel positions are normalised by 1/imageWidth
     * and 1/imageHeight: u 16 with width 16 on a 256-wide image spans s from 0.0625 to 0.125.
     * Nothing is bound here, so the caller must bind the texture first.
     */
    public static void drawScaledTexturedRect(float x, float y, float u, float v, int width, int height, int tileWidth, int tileHeight, float imageWidth, float imageHeight) {
        final float f = 1.0f / imageWidth;
        final float f1 = 1.0f / imageHeight;
        final Tessellator t = Tessellator.getInstance();
        final VertexBatch b = t.getBuffer();
        b.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        b.vertex(x, y + (float) tileHeight, 0.0D).texCoord(u * f, (v + (float) height) * f1).nextVertex();
        b.vertex(x + (float) tileWidth, y + (float) tileHeight, 0.0D).texCoord((u + (float) width) * f, (v + (float) height) * f1).nextVertex();
        b.vertex(x + (float) tileWidth, y, 0.0D).texCoord((u + (float) width) * f, v * f1).nextVertex();
        b.vertex(x, y, 0.0D).texCoord(u * f, v * f1).nextVertex();
        t.draw();
    }

    /**
     * Despite the plain name, this forwards to drawCenteredString with shadow off, so the text is
     * centred on x rather than starting there; the float overload below does not centre.
     */
    public static int drawString(Object o, int x, int y, int color) {
        return RenderHelper.drawCenteredString(o, x, y, color, false);
    }

    /**
     * Shifts x left by half the rendered width, so a 40-pixel string at x 100 is drawn from 80.
     * String.valueOf turns a null object into the text "null".
     */
    public static int drawCenteredString(Object o, float x, float y, int color, boolean shadow) {
        return RenderHelper.fontRenderer.fontRenderer.drawString(String.valueOf(o), x - (RenderHelper.fontRenderer.fontRenderer.getStringWidth(String.valueOf(o)) / 2.0f), y, color, shadow);
    }

    /**
     * Sets the global GL color based on 8 bit (0-255) color value.
     *
     * @param color the full 32bit color
     */
    public static void setColor(int color) {
        // Each channel is shifted out, masked to 8 bits and divided by a constant to form GL's
        // float colour. Alpha comes from bits 24-31, so a colour written without an alpha byte,
        // such as 0xFF0000, gets zero alpha and draws invisibly wherever GL_SRC_ALPHA blending is
        // on.
        GlState.color((color >> 16 & 0xff) / (2.8181818F * 90.48387F),
                (color >> 8 & 0xff) / (5.0F * 51.0F),
                (color & 0xff) / (125.18181F * 2.0370371F),
                (color >> 24 & 0xff) / (231.81818F * 1.1F));
    }

    /**
     * Draws starting at x, with no centring and no shadow.
     */
    public static int drawString(Object o, float x, float y, int color) {
        return RenderHelper.drawString(o, x, y, color, false);
    }

    public static void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor, int endColor1, int startColor1, int zLevel) {
        RenderHelper.drawGradientRect((float) left, (float) top, (float) right, (float) bottom, startColor, endColor, endColor1, startColor1, zLevel);
    }

    /**
     * Frames the box (x, y)-(x2, y2) from outside with four solid bands, each radius thick;
     * despite the name, no corner is rounded. The top and bottom bands span x - radius to x2 +
     * radius, so they also fill the corners, and the side bands need only the box's own height.
     */
    public static void drawRoundedRectOutline(float x, float y, float x2, float y2, float radius, int color) {
        RenderHelper.drawRect(x - radius, y - radius, x2 + radius, y, color);
        RenderHelper.drawRect(x2, y, x2 + radius, y2, color);
        RenderHelper.drawRect(x - radius, y2, x2 + radius, y2 + radius, color);
        RenderHelper.drawRect(x - radius, y, x, y2, color);
    }

    /**
     * Strokes a rounded rectangle in immediate mode: four straight edges, then four corner arcs
     * whose centres sit radius inside each corner. precision is the step in degrees, so each arc
     * takes 90 / 5 = 18 steps and 19 vertices, and each arc is its own line strip. Depth testing
     * and culling are switched off for the draw and switched back on afterwards whatever their
     * state on entry.
     */
    private static void drawRoundedRectOutline(float x, float y, float x1, float y1, float radius, float thickness) {
        final int precision = 5;
        final int divisions = 90 / precision;

        GlState.disableTexture2D();
        GlState.enableBlend();
        GlState.disableDepth();
        GlState.disableCull();
        GlState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // The separate form overrides the alpha factors to ONE and ZERO, so destination alpha is
        // replaced by source alpha while colour still blends.
        GlState.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        // Width is changed only when thickness is not 1, and is then reset to 1 afterwards; with
        // thickness 1 the outline uses whatever width is already current.
        if (thickness != 1.0F) {
            GL11.glLineWidth(thickness);
        }

        // top
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(x + radius, y);
        GL11.glVertex2f(x1 - radius, y);
        GL11.glEnd();
        // right
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(x1, y + radius);
        GL11.glVertex2f(x1, y1 - radius);
        GL11.glEnd();
        // bottom
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(x1 - radius, y1 - 0.083146065F * 1.2027028F);
        GL11.glVertex2f(x + radius, y1 - 0.16410257F * 0.609375F);
        GL11.glEnd();
        // left
        GL11.glBegin(GL11.GL_LINE_STRIP);
        GL11.glVertex2f(x + 0.029411765F * 3.4F, y1 - radius);
        GL11.glVertex2f(x + 1.4363636F * 0.06962026F, y + radius);
        GL11.glEnd();

        // Top-right arc around (x1 - radius, y + radius), with angles swept from 90 down to 0 in
        // 5-degree steps and the sine term subtracted from yc.
        float xc = x1 - radius;
        float yc = y + radius;
        GL11.glBegin(GL11.GL_LINE_STRIP);
        for (int i = 0; i <= divisions; i++) {
            final int angle = 90 - i * precision;
            GL11.glVertex2f((float) (xc + radius * SineLookup.cosDegrees(angle)),
                    (float) (yc - radius * SineLookup.sinDegrees(angle)));
        }
        GL11.glEnd();

        // Bottom-right arc around (x1 - radius, y1 - radius), with angles from 270 up to 360.
        xc = x1 - radius;
        yc = y1 - radius;
        GL11.glBegin(GL11.GL_LINE_STRIP);
        for (int i = 0; i <= divisions; i++) {
            final int angle = i * precision + 270;
            GL11.glVertex2f((float) (xc + radius * SineLookup.cosDegrees(angle)),
                    (float) (yc - radius * SineLookup.sinDegrees(angle)));
        }
        GL11.glEnd();

        // Bottom-left arc around (x + radius, y1 - radius), with angles from 90 up to 180; from
        // here on the sine term is added to yc instead of subtracted.
        GL11.glBegin(GL11.GL_LINE_STRIP);
        xc = x + radius;
        yc = y1 - radius;
        for (int i = 0; i <= divisions; i++) {
            final int angle = i * precision + 90;
            GL11.glVertex2f((float) (xc + radius * SineLookup.cosDegrees(angle)),
                    (float) (yc + radius * SineLookup.sinDegrees(angle)));
        }
        GL11.glEnd();

        // Top-left arc around (x + radius, y + radius), with angles from 270 down to 180.
        GL11.glBegin(GL11.GL_LINE_STRIP);
        xc = x + radius;
        yc = y + radius;
        for (int i = 0; i <= divisions; i++) {
            final int angle = 270 - i * precision;
            GL11.glVertex2f((float) (xc + radius * SineLookup.cosDegrees(angle)),
                    (float) (yc + radius * SineLookup.sinDegrees(angle)));
        }
        GL11.glEnd();

        GL11.glDisable(GL11.GL_LINE_SMOOTH);
        if (thickness != 1.0F) {
            GL11.glLineWidth(1.0F);
        }

        GlState.enableCull();
        GlState.disableBlend();
        GlState.enableDepth();
        GlState.enableTexture2D();
    }

    /**
     * Draws a width by height quad at (x, y) that samples a texel region of the same size at (u,
     * v), so texels map one to one: with textureWidth 256, u 0 and width 32, s runs from 0 to
     * 0.125. The texture must already be bound.
     */
    public static void drawTexturedRect(float x, float y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        final float f = 1.0f / textureWidth;
        final float f1 = 1.0f / textureHeight;
        final Tessellator tessellator = Tessellator.getInstance();
        final VertexBatch vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        vertexbuffer.vertex(x, y + (float) height, 0.0D).texCoord(u * f, (v + (float) height) * f1).nextVertex();
        vertexbuffer.vertex(x + (float) width, y + (float) height, 0.0D).texCoord((u + (float) width) * f, (v + (float) height) * f1).nextVertex();
        vertexbuffer.vertex(x + (float) width, y, 0.0D).texCoord((u + (float) width) * f, v * f1).nextVertex();
        vertexbuffer.vertex(x, y, 0.0D).texCoord(u * f, v * f1).nextVertex();
        tessellator.draw();
    }

    /**
     * Sends the points as GL_LINES, not as a connected strip, so each consecutive pair of points
     * is a separate segment: {0,0, 10,0, 10,10, 0,10} draws 0,0-10,0 and 10,10-0,10 with no edge
     * joining them. With an odd number of points GL ignores the last one, and an odd array length
     * throws ArrayIndexOutOfBoundsException. The line width set here is not reset.
     */
    public static void drawLineStrip(float[] points, float width, int color, boolean smoth) {
        if (smoth) GL11.glEnable(GL11.GL_LINE_SMOOTH);
        else GL11.glDisable(GL11.GL_LINE_SMOOTH);

        GL11.glLineWidth(width);

        final Tessellator t = Tessellator.getInstance();
        final VertexBatch b = t.getBuffer();


        b.begin(GL11.GL_LINES, DefaultVertexFormats.POSITION);
        GlState.enableBlend();
        GlState.disableTexture2D();
        GlState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        setColor(color);

        for (int i = 0; i < points.length; i += 2) {
            b.vertex(points[i], points[i + 1], 0.0D).nextVertex();
        }

        t.draw();

        GlState.enableTexture2D();
        GlState.disableBlend();
    }

    /**
     * Fills an axis-aligned rectangle with the colour from setColor. The swaps make x >= x2 and y
     * >= y2, so corners may be given in either order: drawRect(0, 5, 10, 20, c) and drawRect(10,
     * 20, 0, 5, c) send the same quad with the same winding.
     */
    public static void drawRect(float x, float y, float x2, float y2, int color) {
        if (x < x2) {
            float i = x;
            x = x2;
            x2 = i;
        }

        if (y < y2) {
            float j = y;
            y = y2;
            y2 = j;
        }

        final Tessellator tessellator = Tessellator.getInstance();
        final VertexBatch worldRenderer = tessellator.getBuffer();
        GlState.enableBlend();
        GlState.disableTexture2D();
        GlState.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        setColor(color);
        worldRenderer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        worldRenderer.vertex((double) x, (double) y2, 0.0D).nextVertex();
        worldRenderer.vertex((double) x2, (double) y2, 0.0D).nextVertex();
        worldRenderer.vertex((double) x2, (double) y, 0.0D).nextVertex();
        worldRenderer.vertex((double) x, (double) y, 0.0D).nextVertex();
        tessellator.draw();
        GlState.enableTexture2D();
        GlState.disableBlend();
    }

    /**
     * Unpacks color into the GL colour channel by channel, taking alpha from the top byte, because
     * the private fill below draws with the current colour.
     */
    public static void drawRoundedRectFilled(float x, float y, float x2, float y2, float radius, int color) {
        GlState.color((color >> 16 & 0xff) / (221.44737F * 1.1515151F),
                (color >> 8 & 0xff) / (0.29411766F * 866.99994F),
                (color & 0xff) / (0.8292683F * 307.5F),
                (color >> 24 & 0xff) / (595.0F * 0.42857143F));
        drawRoundedRectFilled(x, y, x2, y2, radius);
    }

    /**
     * Despite the name, this strokes a rounded outline. The int corners widen to float, and the
     * call reaches the private drawRoundedRectOutline because a float thickness cannot match the
     * int-colour overload.
     */
    public static void drawRect(int x, int y, int x2, int y2, float radius, float thickness, int color) {
        RenderHelper.setColor(color);
        RenderHelper.drawRoundedRectOutline(x, y, x2, y2, radius, thickness);
    }

    /**
     * Draws the same four-band frame as the colour overload of drawRoundedRectOutline, but with a
     * fixed band width in place of radius.
     */
    public static void drawBorder(float x, float y, float x2, float y2, int color) {
        final float width = 0.094444446F * 5.8235292F;
        RenderHelper.drawRect(x - width, y - width, x2 + width, y, color);
        RenderHelper.drawRect(x2, y, x2 + width, y2, color);
        RenderHelper.drawRect(x - width, y2, x2 + width, y2 + width, color);
        RenderHelper.drawRect(x - width, y, x, y2, color);
    }

    /**
     * Draws at (x, y) as given; enable is passed through as the renderer's last flag, the same
     * slot the centring methods use for shadow.
     */
    public static int drawString(Object text, float x, float y, int color, boolean enable) {
        return RenderHelper.fontRenderer.fontRenderer.drawString(String.valueOf(text), x, y, color, enable);
    }

    /**
     * Fills a rounded rectangle with the current GL colour. Three triangle strips cover a
     * full-height centre column from x + radius to x1 - radius, plus two side columns from y +
     * radius to y1 - radius, leaving four radius-sized corner squares. Each square is then covered
     * by a triangle fan from its arc centre through precision + 1 = 19 rim points. Lighting,
     * depth, culling and texturing are switched back on afterwards.
     */
    private static void drawRoundedRectFilled(float x, float y, float x1, float y1, float radius) {
        final int precision = 18;
        final float degreesPerDivision = 2.390244F * 37.65306F / precision;

        GlState.disableLighting();
        GlState.disableTexture2D();
        GlState.enableBlend();
        GlState.disableDepth();
        GlState.disableCull();
        GlState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlState.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        GL11.glEnable(GL11.GL_LINE_SMOOTH);

        // content
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);

        GL11.glVertex2f(x + radius, y);
        GL11.glVertex2f(x + radius, y1);

        GL11.glVertex2f(x1 - radius, y);
        GL11.glVertex2f(x1 - radius, y1);

        GL11.glEnd();

        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glVertex2f(x, y + radius);
        GL11.glVertex2f(x + radius, y + radius);
        GL11.glVertex2f(x, y1 - radius);
        GL11.glVertex2f(x + radius, y1 - radius);

        GL11.glEnd();

        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glVertex2f(x1, y + radius);
        GL11.glVertex2f(x1 - radius, y + radius);
        GL11.glVertex2f(x1, y1 - radius);
        GL11.glVertex2f(x1 - radius, y1 - radius);
        GL11.glEnd();

        // top right arc
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        // The signs on the cos and sin terms place the same sweep in each corner: here x grows and
        // y shrinks from the centre, the top-left fan negates x, the bottom-left negates x and
        // adds y, and the bottom-right adds both.
        float xc = x1 - radius;
        float yc = y + radius;
        // The centre goes first, so each later rim vertex forms a triangle with it and with the
        // previous rim vertex.
        GL11.glVertex2f(xc, yc);
        for (int i = 0; i <= precision; i++) {
            final float angle = i * degreesPerDivision;
            GL11.glVertex2f((float) (xc + radius * Math.cos(Math.toRadians(angle))),
                    (float) (yc - radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();

        // top left arc
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        xc = x + radius;
        yc = y + radius;
        GL11.glVertex2f(xc, yc);
        for (int i = 0; i <= precision; i++) {
            final float angle = i * degreesPerDivision;
            GL11.glVertex2f((float) (xc - radius * Math.cos(Math.toRadians(angle))),
                    (float) (yc - radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();

        // bottom left arc
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        xc = x + radius;
        yc = y1 - radius;
        GL11.glVertex2f(xc, yc);
        for (int i = 0; i <= precision; i++) {
            final float angle = i * degreesPerDivision;
            GL11.glVertex2f((float) (xc - radius * Math.cos(Math.toRadians(angle))),
                    (float) (yc + radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();

        // bottom right arc
        GL11.glBegin(GL11.GL_TRIANGLE_FAN);
        xc = x1 - radius;
        yc = y1 - radius;
        GL11.glVertex2f(xc, yc);
        for (int i = 0; i <= precision; i++) {
            final float angle = i * degreesPerDivision;
            GL11.glVertex2f((float) (xc + radius * Math.cos(Math.toRadians(angle))),
                    (float) (yc + radius * Math.sin(Math.toRadians(angle))));
        }
        GL11.glEnd();

        GL11.glDisable(GL11.GL_LINE_SMOOTH);

        GlState.enableCull();
        GlState.disableBlend();
        GlState.enableDepth();
        GlState.enableTexture2D();
        GlState.enableLighting();
    }

    public static void drawLineRect(float x, float y, float x2, float y2, int color, boolean smoth) {
        // The corners are listed in perimeter order, so each consecutive pair of loop vertices
        // shares a side; placing opposite corners next to each other would cross the outline.
        final float[] coords = new float[8];
        coords[0] = x;
        coords[1] = y;
        coords[2] = x;
        coords[3] = y2;
        coords[4] = x2;
        coords[5] = y2;
        coords[6] = x2;
        coords[7] = y;

        // This three-argument overload draws a GL_LINE_LOOP, so the rectangle is stroked, not
        // filled.
        RenderHelper.drawLineStrip(coords, color, smoth);
    }

    /**
     * Int-coordinate twin of the float drawCenteredString: a 30-pixel string at x 50 starts at 35,
     * and a 31-pixel one at 34.5.
     */
    public static int drawCenteredString(Object text, int x, int y, int color, boolean shadow) {
        return RenderHelper.fontRenderer.fontRenderer.drawString(String.valueOf(text), x - (RenderHelper.fontRenderer.fontRenderer.getStringWidth(String.valueOf(text)) / 2.0f), y, color, shadow);
    }

    /**
     * Converts a hue in degrees and saturation and value in percent to a packed RGB color.
     */
    public static int hsvToRgb(int hue, int saturation, int value) {
        // Java's % keeps the sign, so a negative hue stays negative: -30 gives h -30, which
        // truncating division sends to case 0, while -60 and below reach the default and return 0.
        // For any hue >= 0, h / 60 lies between 0 and 5, and each value has a case.
        final int h = hue % 360;
        final float s = saturation / (36.55914F * 2.735294F);
        final float v = value / (63.49206F * 1.575F);

        // c is the chroma, the largest channel's margin over the smallest, and x is the middle
        // channel, which rises and falls within each 60-degree sector.
        final float c = v * s;
        float x = c * (1.0F - Math.abs(h / (310.0F * 0.19354838F) % 2.0F - 1.0F));
        float r = 0f, g = 0f, b = 0f;

        // Each sector gives c and x to two channels and leaves the third at 0: hue 120 makes h /
        // 60 equal 2, so green takes c and blue takes x.
        switch (h / 60) {
            case 0:
                r = c;
                g = x;
                break;
            case 1:
                r = x;
                g = c;
                break;
            case 2:
                g = c;
                b = x;
                break;
            case 3:
                g = x;
                b = c;
                break;
            case 4:
                r = x;
                b = c;
                break;
            case 5:
                r = c;
                b = x;
                break;
            default:
                return 0;
        }

        // Adding m = v - c to all three channels makes the largest equal v and the smallest equal
        // m.
        final float m = v - c;
        r += m;
        g += m;
        b += m;

        // The channels are scaled, truncated by the int cast and packed into bits 0-23. The top
        // byte stays 0, so passing this result to setColor sets zero alpha.
        return ((int) (r * (0.53424656F * 477.3077F)) << 16)
                | ((int) (g * (56.33721F * 4.5263157F)) << 8)
                | (int) (b * (0.06849315F * 3723.0F));
    }

    /**
     * Takes RGB from color but alpha from the float argument in GL's own units, ignoring the top
     * byte of color.
     */
    public static void setColorAlpha(int color, float alpha) {
        GlState.color((color >> 16 & 0xff) / (237.20929F * 1.075F),
                (color >> 8 & 0xff) / (943.50006F * 0.27027026F),
                (color & 0xff) / (1.1020408F * 231.3889F),
                alpha);
    }

    /**
     * Per-vertex colours blend across the quad under GL_SMOOTH shading: top-right takes endColor,
     * top-left startColor, bottom-left endColor1 and bottom-right startColor1. The alpha test is
     * disabled so low-alpha pixels are not discarded, and shading returns to GL_FLAT afterwards.
     */
    public static void drawGradientRect(float left, float top, float right, float bottom, int startColor, int endColor, int endColor1, int startColor1, int zLevel) {
        GlState.disableTexture2D();
        GlState.enableBlend();
        GlState.disableAlpha();
        GlState.tryBlendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlState.shadeModel(GL11.GL_SMOOTH);
        final Tessellator tessellator = Tessellator.getInstance();
        final VertexBatch vertexbuffer = tessellator.getBuffer();
        vertexbuffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        // Alpha uses >>> because masking with 0xff000000 leaves a negative int for any alpha of
        // 0x80 or more: 0x80FFFFFF gives 0x80000000, and >>> 24 yields 128 where >> would yield
        // -128.
        vertexbuffer.vertex(right, top, (double) zLevel).putColor4((endColor & 0xff0000) >> 16, (endColor & 0xff00) >> 8, endColor & 0xff, (endColor & 0xff000000) >>> 24).nextVertex();
        vertexbuffer.vertex(left, top, (double) zLevel).putColor4((startColor & 0xff0000) >> 16, (startColor & 0xff00) >> 8, startColor & 0xff, (startColor & 0xff000000) >>> 24).nextVertex();
        vertexbuffer.vertex(left, bottom, (double) zLevel).putColor4((endColor1 & 0xff0000) >> 16, (endColor1 & 0xff00) >> 8, endColor1 & 0xff, (endColor1 & 0xff000000) >>> 24).nextVertex();
        vertexbuffer.vertex(right, bottom, (double) zLevel).putColor4((startColor1 & 0xff0000) >> 16, (startColor1 & 0xff00) >> 8, startColor1 & 0xff, (startColor1 & 0xff000000) >>> 24).nextVertex();
        tessellator.draw();
        GlState.shadeModel(GL11.GL_FLAT);
        GlState.disableBlend();
        GlState.enableAlpha();
        GlState.enableTexture2D();
    }

    /**
     * Draws one smoothed GL point whose diameter is width pixels; the point size and both
     * smoothing flags stay as set here.
     */
    public static void drawPoint(float cx, float cy, float width, int color) {
        GL11.glEnable(GL11.GL_LINE_SMOOTH);
        GL11.glEnable(GL11.GL_POINT_SMOOTH);
        setColor(color);
        GL11.glPointSize(width);

        GlState.enableBlend();
        GlState.disableTexture2D();
        GlState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);

        GL11.glBegin(GL11.GL_POINTS);
        GL11.glVertex2f(cx, cy);
        GL11.glEnd();

        GlState.enableTexture2D();
        GlState.disableBlend();
    }

    /**
     * The colour is set first because the private outline method draws with the current GL colour.
     */
    public static void drawRoundedRectOutline(float x, float y, float x1, float y1, float radius, float thickness, int color) {
        RenderHelper.setColor(color);
        drawRoundedRectOutline(x, y, x1, y1, radius, thickness);
    }

    /**
     * Returns hue in degrees (-1 for grey), saturation and brightness in percent.
     */
    public static int[] rgbToHsb(int rgb) {
        // The masks drop the top byte, so alpha is ignored. Each channel becomes a float through a
        // constant divisor before the usual max and min hue computation.
        final float r = ((rgb & 0xff0000) >> 16) / (77.84211F * 3.275862F);
        final float g = ((rgb & 0xff00) >> 8) / (1.2833333F * 198.70131F);
        final float b = (rgb & 0xff) / (163.2F * 1.5625F);

        float h;
        final float max = r > g ? r > b ? r : b : g > b ? g : b;
        final float delta = max - Math.min(r, Math.min(g, b));
        // Ties favour red, then green, because this test runs first. For 0xFF0000, max is r and g
        // - b is 0, so the hue is 0 and s = delta / max = 1 before scaling.
        if (max == r) {
            // For grey input delta is 0, so this is 0/0 = NaN; the while loop never runs on NaN,
            // and the returned hue is replaced by -1 before the cast.
            h = ((g - b) / delta);
            while (h < 0f) h += 0.8061224F * 7.443038F;
            h %= 28.235292F * 0.2125F;
        } else if (max == g) {
            h = ((b - r) / delta) + 2;
        } else {
            h = ((r - g) / delta) + 4.888889F * 0.8181818F;
        }
        h *= 1.0352942F * 57.954544F;
        // For black, max is 0, so s is 0/0 = NaN. Java casts NaN to 0, so rgb 0 returns {-1, 0,
        // 0}.
        final float s = delta / max;
        final float v = max;

        return new int[]{delta == 0 ? -1 : (int) h, (int) (s * (52.542374F * 1.9032258F)), (int) (v * (148.48485F * 0.67346936F))};
    }

    /**
     * Emits one GL_LINE_LOOP from the x,y pairs, so the closed outline is stroked. An odd array length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void drawLineStrip(float[] points, int color, boolean smoth) {
        if (smoth) GL11.glEnable(GL11.GL_LINE_SMOOTH);
        else GL11.glDisable(GL11.GL_LINE_SMOOTH);

        // No line width is set here, so any width left by the float-width drawLineStrip overload,
        // or by an earlier call, applies.
        final Tessellator t = Tessellator.getInstance();
        final VertexBatch b = t.getBuffer();

        b.begin(GL11.GL_LINE_LOOP, DefaultVertexFormats.POSITION);
        GlState.enableBlend();
        GlState.disableTexture2D();
        GlState.blendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        setColor(color);

        for (int i = 0; i < points.length; i += 2) {
            b.vertex(points[i], points[i + 1], 0.0D).nextVertex();
        }

        t.draw();

        GlState.enableTexture2D();
        GlState.disableBlend();
    }

    /**
     * The mask is needed because >> sign-extends: 0x80FF0000 >> 24 is 0xFFFFFF80, which masks to
     * 0x80, that is 128.
     */
    public static int getAlpha(int color) {
        return color >> 24 & 0xff;
    }

    /**
     * Alias of drawTexturedRect, as is drawTextureRegion; drawScaledTexture and drawOutline below
     * also only forward their arguments.
     */
    public static void drawTexture(float x, float y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        drawTexturedRect(x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public static void drawTextureRegion(float x, float y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        drawTexturedRect(x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public static void drawScaledTexture(float x, float y, float u, float v, int width, int height, int tileWidth, int tileHeight, float imageWidth, float imageHeight) {
        drawScaledTexturedRect(x, y, u, v, width, height, tileWidth, tileHeight, imageWidth, imageHeight);
    }

    public static void drawOutline(float x, float y, float x2, float y2, int color) {
        drawBorder(x, y, x2, y2, color);
    }

    /** Vertical gradient: topColor along the top edge, bottomColor along the bottom. */
    public static void drawGradientRect(float left, float top, float right, float bottom, int topColor, int bottomColor) {
        drawGradientRect(left, top, right, bottom, topColor, topColor, bottomColor, bottomColor, 0);
    }
}
