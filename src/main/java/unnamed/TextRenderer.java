/*
 * Draws each char code from 0 to size - 1 with AWT into its own image, once per style, and uploads
 * it as an RGBA GL texture kept in a Glyph with the image size. renderText walks a string, lets
 * '§' codes switch glyph set, colour and line flags, and draws each glyph as a textured quad,
 * advancing by its width minus 8 units of padding. getStringWidth and getStringHeight repeat that
 * code parsing without drawing and halve sizes into screen units. Construction generates textures,
 * so it needs a current GL context.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.util.Locale;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.vector.Vector2f;

/**
 * Draws text from one texture per character code and style (plain, bold, italic), built at double
 * size and drawn under a half scale. A '§' plus the next character is a format code: that
 * character's position in Strings3.strings[443] picks it, 0–15 colours and 16–21 styles.
 */
public class TextRenderer {
    /**
     * Entries 0-15 are the format colours as 0xRRGGBB; 16-31 come from the same bits, quartered,
     * and the shadow pass reads index + 16.
     */
    private final int[] colorTable = new int[32];
    private static final int defaultSize = 1;
    private final Glyph[] boldChars;
    private static final char formatChar = '§';
    private static final int shadowOffset = 4;

    private final boolean fractionalMetrics;
    private final Glyph[] italicChars;
    /**
     * Indexed directly by char code; drawing and measuring only look up codes up to 255.
     */
    private final Glyph[] plainChars;
    private final Font font;
    /**
     * While false, nothing is drawn; the world renderer turns it off for far block entities.
     */
    public boolean enabled = true;

    /**
     * Writes the ARGB pixels as R, G, B, A bytes, top row first, so 0x80FF0000 becomes FF 00 00
     * 80; nearest filtering stops interpolation between texels.
     */
    private void uploadTexture(final int textureId, final BufferedImage image) {
        final int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(0, 0, image.getWidth(), image.getHeight(), pixels, 0, image.getWidth());

        final ByteBuffer buffer = BufferUtils.createByteBuffer(image.getWidth() * image.getHeight() * (1 << 2));

        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                final int pixel = pixels[y * image.getWidth() + x];
                buffer.put((byte) ((pixel >> 16) & 0xFF));
                buffer.put((byte) ((pixel >> 8) & 0xFF));
                buffer.put((byte) (pixel & 0xFF));
                buffer.put((byte) ((pixel >> 24) & 0xFF));
            }
        }

        // Resets position to 0 so GL reads from the buffer's start.
        buffer.flip();
        GlState.bindTexture(textureId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        // 3553 is GL_TEXTURE_2D; 6408 and 5121 are GL_RGBA and GL_UNSIGNED_BYTE, matching the byte
        // order written above.
        GL11.glTexImage2D(3553, 0, 6408, image.getWidth(), image.getHeight(), 0, 6408, 5121, buffer);
        GlState.bindTexture(0);
    }

    /**
     * Returns before the matrix push when disabled or empty, keeping push and pop paired; later
     * coordinates are in doubled glyph units.
     */
    private void renderText(final String text, final float x, final float y, final int color, final boolean shadow) {
        if (!this.enabled || text.length() == 0) return;

        GL11.glPushMatrix();
        GL11.glScaled(1D / 2D, 1D / 2D, 1.0D);

        final float newX = x - 2F;
        final float newY = y - 2F;

        final float startX = newX + 0.5F;
        final float startY = newY + 0.5F;

        // x = 10 gives posX = 2 * (10 - 2 + 0.5) = 17, drawn at 8.5 after the half scale.
        float posX = startX * 2;
        final float posY = startY * 2;

        Glyph[] charData = plainChars;
        boolean italic = false;
        boolean strikethrough = false;
        boolean underline = false;

        final int length = text.length();
        // The shadow pass divides colour by 4 but keeps alpha, so white becomes 0.25 grey.
        final float scale = shadow ? 4 : 1;
        final float r = (color >> 16 & 255) / 255.0F / scale;
        final float g = (color >> 8 & 255) / 255.0F / scale;
        final float b = (color & 255) / 255.0F / scale;
        final float a = (color >> 24 & 255) / 255.0F;

        GlState.color(r, g, b, a);

        for (int i = 0; i < length; i++) {
            char ch = text.charAt(i);
            // The character after '§' was read as a code and is skipped; a '§' ending the string
            // has no code and is drawn as a glyph.
            final char lastChar = (i > 0) ? text.charAt(i - 1) : 0;

            if (lastChar == formatChar) continue;

            if (ch == formatChar && i + 1 < length) {
                // Lower-casing lets upper-case codes match the same position.
                final char fmt = text.toLowerCase(Locale.ENGLISH).charAt(i + 1);
                int index = Strings3.strings[443].indexOf(fmt);

                // Colours and unknown characters (indexOf gives -1) land here; a colour also
                // clears styles.
                if (index < 16) {
                    italic = false;
                    underline = false;
                    strikethrough = false;
                    charData = plainChars;

                    if (index < 0 || index > 15) {
                        // Unknown codes use the last colour
                        index = 15;
                    }
                    // Shadow reads the darker half, e.g. index 12 uses entry 28; only the caller's
                    // alpha is kept.
                    int textColor = shadow ? index + 16 : index;
                    textColor = colorTable[textColor];

                    // Color change
                    GL11.glColor4d((textColor >> 16) / 255.0D, (textColor >> 8 & 255) / 255.0D, (textColor & 255) / 255.0D, a);
                } else if (index == 16) {
                    // Draw the following glyph shifted by one
                    italic = true;
                } else if (index == 17) {
                    // Bold
                    charData = boldChars;
                } else if (index == 18) {
                    // Strike
                    strikethrough = true;
                } else if (index == 19) {
                    // Underline
                    underline = true;
                } else if (index == 20) {
                    // Italic
                    charData = italicChars;
                } else if (index == 21) {
                    // Reset
                    italic = false;
                    strikethrough = false;
                    underline = false;
                    charData = plainChars;
                    // Reset goes to white, or 0.25 grey on the shadow pass, not back to the
                    // caller's colour.
                    GL11.glColor4d(shadow ? 0.25D : 1.0D, shadow ? 0.25D : 1.0D, shadow ? 0.25D : 1.0D, a);
                }
            } else if (ch <= 255) {
                // The shift lasts until a colour or reset code, and is not applied where ch + 1
                // would pass the array end.
                if (italic && ch + 1 < charData.length) ch += 1;

                drawChar(ch, charData, posX, posY);
                final Glyph glyph = charData[ch];

                // Lines are 3 units wide; strike sits at half glyph height, underline 2 units
                // above its bottom.
                if (strikethrough)
                    drawLine(new Vector2f(posX, posY + glyph.height / 2F),
                            new Vector2f(posX + glyph.width, posY + glyph.height / 2F), 3F);
                if (underline)
                    drawLine(new Vector2f(posX, posY + glyph.height - 2F),
                            new Vector2f(posX + glyph.width, posY + glyph.height - 2F), 3F);

                // Images are 8 units wider than the glyph, which is drawn 4 in, so a 10-unit glyph
                // in an 18-unit image advances 10, or 5 on screen.
                posX += glyph.width - 8F;
            }
        }

        // Restores matrix, colour and texture binding so later drawing is untouched.
        GL11.glPopMatrix();
        GL11.glColor4d(1.0D, 1.0D, 1.0D, 1.0D);
        GlState.bindTexture(0);
    }

    public TextRenderer(final Font f, final int size) {
        this(f, size, true);
    }

    /**
     * 256 codes per style, so three styles create 768 textures.
     */
    public TextRenderer(final Font font) {
        this(font, 256);
    }

    /**
     * font and fractionalMetrics are set first because createGlyphs reads both.
     */
    public TextRenderer(Font font, int size, boolean fractionalMetrics) {
        this.font = font;
        this.fractionalMetrics = fractionalMetrics;

        plainChars = createGlyphs(new Glyph[size], Font.PLAIN);
        boldChars = createGlyphs(new Glyph[size], Font.BOLD);
        italicChars = createGlyphs(new Glyph[size], Font.ITALIC);
    }

    /**
     * Bit 3 adds 85 to each channel; bits 2, 1, 0 add 170 to red, green, blue. 12 (1100) gives
     * 0xFF5555; 6 gains 85 red for 0xFFAA00; 28 shares 12's bits, quartered to 63, 21, 21. Each
     * createGlyphs call reruns it.
     */
    private void buildColorTable() {
        for (int i = 0; i < 32; i++) {
            final int shadowPart = (i >> 3 & 1) * 85;

            int red = (i >> 2 & 1) * 170 + shadowPart;
            int green = (i >> 1 & 1) * 170 + shadowPart;
            int blue = (i >> 0 & 1) * 170 + shadowPart;

            if (i == 6)
                red += 85; // gold colour
            if (i >= 16) { // darker colours for the shadow
                red /= 4;
                green /= 4;
                blue /= 4;
            }

            colorTable[i] = (red & 255) << 16 | (green & 255) << 8 | blue & 255;
        }
    }

    /**
     * Takes the tallest glyph from the active set, halves it and subtracts 2: empty gives -2,
     * tallest 36 gives 16.
     */
    public float getStringHeight(String text) {
        float height = 0.0F;
        Glyph[] charData = plainChars;
        final int length = text.length();

        for (int i = 0; i < length; i++) {
            final char ch = text.charAt(i);
            final char lastChar = (i > 0) ? text.charAt(i - 1) : 0;

            if (lastChar == formatChar) continue;

            if (ch == formatChar && i + 1 < length) {
                char fmt = text.toLowerCase(Locale.ENGLISH).charAt(i + 1);
                final int index = Strings3.strings[443].indexOf(fmt);

                if (index == 17) { // Bold
                    charData = boldChars;
                } else if (index == 21 || index < 16) { // Reset or colour
                    charData = plainChars;
                } else if (index == 20) { // Italic
                    charData = italicChars;
                }
            } else if (ch <= 255) {
                height = Math.max(height, charData[ch].height);
            }
        }

        return (height / 2F - 2F);
    }

    /**
     * Texturing is off only for the line, so it takes the current colour.
     */
    private void drawLine(Vector2f start, Vector2f end, float width) {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glLineWidth(width);

        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2f(start.x, start.y);
        GL11.glVertex2f(end.x, end.y);
        GL11.glEnd();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    /**
     * Texture coordinate (0, 0) is the top-left corner, matching the top-row-first upload. 3042 is
     * GL_BLEND and 7 is GL_QUADS; blending is disabled and texture 0 bound after each glyph.
     */
    private void drawChar(final char ch, final Glyph[] glyphArray, final float x, final float y) {
        final Glyph glyph = glyphArray[ch];
        glyph.bindTexture();
        GL11.glPushMatrix();
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glBegin(7);
        GL11.glTexCoord2f(0, 0);
        GL11.glVertex2d(x, y);
        GL11.glTexCoord2f(0, 1);
        GL11.glVertex2d(x, y + glyph.height);
        GL11.glTexCoord2f(1, 1);
        GL11.glVertex2d(x + glyph.width, y + glyph.height);
        GL11.glTexCoord2f(1, 0);
        GL11.glVertex2d(x + glyph.width, y);
        GL11.glEnd();
        GL11.glDisable(3042);
        GL11.glPopMatrix();
        GL11.glBindTexture(3553, 0);
    }

    /**
     * Sums each advance halved, plus 2: two 18-unit glyphs give 5 + 5 + 2 = 12, an empty string
     * gives 2.
     */
    public float getStringWidth(String text) {
        float width = 0.0F;
        Glyph[] charData = plainChars;
        final int length = text.length();

        for (int i = 0; i < length; i++) {
            final char ch = text.charAt(i);
            final char lastChar = (i > 0) ? text.charAt(i - 1) : 0;

            if (lastChar == formatChar) continue;

            if (ch == formatChar && i + 1 < length) {
                char fmt = text.toLowerCase(Locale.ENGLISH).charAt(i + 1);
                final int index = Strings3.strings[443].indexOf(fmt);

                if (index == 17) { // Bold
                    charData = boldChars;
                } else if (index == 20) { // Italic
                    charData = italicChars;
                } else if (index == 21 || index < 16) { // Reset or colour
                    charData = plainChars;
                }
            } else if (ch <= 255) {
                width += (charData[ch].width - 8F) / 2F;
            }
        }

        return width + 2F;
    }

    public void drawString(String text, float x, float y, int color) {
        renderText(text, x, y, color, false);
    }

    public Font getFont() {
        return font;
    }

    /**
     * Measures each character on a throwaway 1x1 image's graphics, then draws the same text into
     * its own image sized to the bounds plus 8 units of width.
     */
    private Glyph[] createGlyphs(final Glyph[] charArray, final int style) {
        // Build color table
        buildColorTable();
        // Load font
        final Font f = font.deriveFont(style);
        // Dummy image
        final BufferedImage bufferedImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        // Graphics used only to measure the glyphs
        final Graphics2D g2D = (Graphics2D) bufferedImage.getGraphics();
        // Loaded font
        g2D.setFont(f);
        // Font metrics.
        final FontMetrics metrics = g2D.getFontMetrics();

        // Loop through the chars and set the values up.
        for (int i = 0; i < charArray.length; i++) {
            final char ch = (char) i;
            final Rectangle2D bounds = metrics.getStringBounds(ch + Strings3.strings[0], g2D);
            final float width = (float) bounds.getWidth() + 8F;
            final float height = (float) bounds.getHeight();

            final BufferedImage image = new BufferedImage(MathHelper.ceil(width), MathHelper.ceil(height), BufferedImage.TYPE_INT_ARGB);
            final Graphics2D imageGraphics = (Graphics2D) image.getGraphics();

            imageGraphics.setFont(f);
            // A transparent fill under white ink leaves the glyph shape in the alpha channel.
            imageGraphics.setColor(new Color(255, 255, 255, 0));
            imageGraphics.fillRect(0, 0, image.getWidth(), image.getHeight());
            imageGraphics.setColor(Color.WHITE);
            imageGraphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            imageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            imageGraphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
            imageGraphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, fractionalMetrics ?
                    RenderingHints.VALUE_FRACTIONALMETRICS_ON : RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
            // Drawn 4 units in, splitting the padding, with the baseline at the ascent.
            imageGraphics.drawString(String.valueOf(ch + Strings3.strings[0]), 4, metrics.getAscent());

            final int textureId = GL11.glGenTextures();
            uploadTexture(textureId, image);
            // The Glyph keeps the rounded-up image size that drawing and measuring use.
            charArray[i] = new Glyph(this, ch, image.getWidth(), image.getHeight(), textureId);
        }

        return charArray;
    }

    /**
     * The shadow goes first, offset half a unit before renderText's half scale; the text pass then
     * covers it.
     */
    public void drawShadowedString(String s, float x, float y, int color) {
        GL11.glTranslated(0.5D, 0.5D, 0.0D);
        renderText(s, x, y, color, true);
        GL11.glTranslated(-0.5D, -0.5D, 0.0D);
        renderText(s, x, y, color, false);
    }
}
