package unnamed;

import com.google.common.collect.Lists;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.List;

import org.lwjgl.opengl.GL11;

/**
 * Draws text from a 16x16 glyph sheet of the first 256 characters. Glyph widths are measured from
 * the sheet's pixels. When no pack holds the sheet, one is drawn in code from the system font.
 * A section sign followed by a code changes colour (0-9, a-f), turns on random, bold, strike,
 * underline or italic (k-o), or resets (r).
 */
public class FontRenderer {
    private static final char FORMAT = '\u00a7';
    private static final String CODES = "0123456789abcdefklmnor";
    public int FONT_HEIGHT = 9;
    public int fontHeight = 9;
    private final int[] charWidth = new int[256];
    private final int[] colorCode = new int[32];
    private final NamespacedId location;
    private final TextureManager textureManager;
    private DynamicTexture generated;
    private float posX;
    private float posY;
    private float red;
    private float green;
    private float blue;
    private float alpha;
    private boolean bold;
    private boolean italic;
    private boolean unicodeFlag;
    private boolean bidiFlag;
    private boolean obfuscated;
    public int lineHeight = 9;
    public final java.util.Random fontRandom = new java.util.Random();
    private final DynamicTexture[] unicodePages = new DynamicTexture[256];
    private static final java.awt.Font UNICODE_FONT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 14);
    private static final java.awt.FontMetrics UNICODE_METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(UNICODE_FONT);

    public FontRenderer(NamespacedId location, TextureManager textureManager) {
        this.location = location;
        this.textureManager = textureManager;
        for (int i = 0; i < 32; ++i) {
            int shade = (i >> 3 & 1) * 85;
            int r = (i >> 2 & 1) * 170 + shade;
            int g = (i >> 1 & 1) * 170 + shade;
            int b = (i & 1) * 170 + shade;
            if (i == 6) {
                r += 85;
            }
            if (i >= 16) {
                r /= 4;
                g /= 4;
                b /= 4;
            }
            this.colorCode[i] = (r & 255) << 16 | (g & 255) << 8 | b & 255;
        }
        this.readGlyphWidths();
    }

    private BufferedImage loadSheet() {
        try (InputStream in = DisplayManager.getResourceSource().getResource(this.location).getInputStream()) {
            return TextureUtil3.readImage(in);
        } catch (Exception e) {
            DisplayManager.logWarning("Font sheet unreadable: " + this.location);
        }
        BufferedImage sheet = new BufferedImage(128, 128, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = sheet.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 8));
        g.setColor(Color.WHITE);
        for (int c = 32; c < 256; ++c) {
            g.setClip(c % 16 * 8, c / 16 * 8, 8, 8);
            g.drawString(String.valueOf((char)c), c % 16 * 8, c / 16 * 8 + 7);
        }
        g.dispose();
        this.generated = new DynamicTexture(sheet);
        return sheet;
    }

    private void readGlyphWidths() {
        BufferedImage sheet = this.loadSheet();
        int cell = sheet.getWidth() / 16;
        float scale = 8.0F / cell;
        for (int c = 0; c < 256; ++c) {
            int column = cell - 1;
            while (column >= 0) {
                boolean empty = true;
                for (int row = 0; row < cell && empty; ++row) {
                    empty = (sheet.getRGB(c % 16 * cell + column, c / 16 * cell + row) >> 24 & 255) == 0;
                }
                if (!empty) {
                    break;
                }
                --column;
            }
            this.charWidth[c] = c == ' ' ? 4 : (int)(0.5D + (column + 1) * scale) + 1;
        }
    }

    private void bindSheet() {
        if (this.generated != null) {
            GlState.bindTexture(this.generated.getGlTextureId());
        } else {
            this.textureManager.bindTexture(this.location);
        }
    }

    public static String getFormatCodes(String text) {
        StringBuilder codes = new StringBuilder();
        for (int i = text.indexOf(FORMAT); i >= 0 && i < text.length() - 1; i = text.indexOf(FORMAT, i + 1)) {
            char code = Character.toLowerCase(text.charAt(i + 1));
            if (CODES.indexOf(code) >= 0 && CODES.indexOf(code) < 16 || code == 'r') {
                codes.setLength(0);
            }
            if (CODES.indexOf(code) >= 0) {
                codes.append(FORMAT).append(code);
            }
        }
        return codes.toString();
    }

    public int getColorCode(char code) {
        int index = CODES.indexOf(Character.toLowerCase(code));
        return index >= 0 && index < 16 ? this.colorCode[index] : -1;
    }

    public int getCharWidth(char c) {
        if (c == ' ') {
            return 4;
        }
        return c < 256 && !this.unicodeFlag ? this.charWidth[c] : Math.min(16, UNICODE_METRICS.charWidth(c)) / 2 + 1;
    }

    /**
     * Glyphs outside the sheet, or all glyphs in unicode mode, come from pages of 256 characters
     * drawn from the system font at twice the size and shown at half scale.
     */
    private DynamicTexture unicodePage(int page) {
        if (this.unicodePages[page] == null) {
            BufferedImage sheet = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = sheet.createGraphics();
            g.setFont(UNICODE_FONT);
            g.setColor(Color.WHITE);
            for (int i = 0; i < 256; ++i) {
                g.drawString(String.valueOf((char)(page << 8 | i)), i % 16 * 16, i / 16 * 16 + 13);
            }
            g.dispose();
            this.unicodePages[page] = new DynamicTexture(sheet);
        }
        return this.unicodePages[page];
    }

    private float renderUnicodeChar(char c) {
        GlState.bindTexture(this.unicodePage(c >> 8).getGlTextureId());
        float u = (c & 255) % 16 * 16 / 256.0F;
        float v = (c & 255) / 16 * 16 / 256.0F;
        float w = Math.min(16, UNICODE_METRICS.charWidth(c));
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(u, v);
        GL11.glVertex3f(this.posX, this.posY, 0.0F);
        GL11.glTexCoord2f(u, v + 15.98F / 256.0F);
        GL11.glVertex3f(this.posX, this.posY + 7.99F, 0.0F);
        GL11.glTexCoord2f(u + w / 256.0F, v);
        GL11.glVertex3f(this.posX + w / 2.0F, this.posY, 0.0F);
        GL11.glTexCoord2f(u + w / 256.0F, v + 15.98F / 256.0F);
        GL11.glVertex3f(this.posX + w / 2.0F, this.posY + 7.99F, 0.0F);
        GL11.glEnd();
        this.bindSheet();
        return w / 2.0F + 1.0F;
    }

    public int getStringWidth(String text) {
        if (text == null) {
            return 0;
        }
        int width = 0;
        boolean bold = false;
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == FORMAT && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                if (code == 'l') {
                    bold = true;
                } else if (code == 'r' || CODES.indexOf(code) >= 0 && CODES.indexOf(code) < 16) {
                    bold = false;
                }
            } else {
                width += this.getCharWidth(c) + (bold ? 1 : 0);
            }
        }
        return width;
    }

    public String trimStringToWidth(String text, int width) {
        return this.trimStringToWidthDirected(text, width, false);
    }

    /**
     * The longest part of the text, from its start or, when reversed, from its end, that fits in
     * the width.
     */
    public String trimStringToWidthDirected(String text, int width, boolean reverse) {
        StringBuilder result = new StringBuilder();
        int used = 0;
        int step = reverse ? -1 : 1;
        boolean bold = false;
        for (int i = reverse ? text.length() - 1 : 0; i >= 0 && i < text.length(); i += step) {
            char c = text.charAt(i);
            int w;
            if (c == FORMAT || i > 0 && text.charAt(i - 1) == FORMAT && !reverse) {
                w = 0;
                if (c != FORMAT) {
                    char code = Character.toLowerCase(c);
                    bold = code == 'l' || bold && code != 'r' && (CODES.indexOf(code) < 0 || CODES.indexOf(code) >= 16);
                }
            } else {
                w = this.getCharWidth(c) + (bold ? 1 : 0);
            }
            if (used + w > width) {
                break;
            }
            used += w;
            if (reverse) {
                result.insert(0, c);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * Breaks the text into lines no wider than the width, at spaces where possible, carrying the
     * active format codes onto each new line.
     */
    public List<String> wrapText(String text, int width) {
        List<String> lines = Lists.newArrayList();
        for (String paragraph : text.split("\n", -1)) {
            String rest = paragraph;
            while (this.getStringWidth(rest) > width) {
                String fit = this.trimStringToWidth(rest, width);
                int cut = fit.lastIndexOf(' ');
                if (cut <= 0) {
                    cut = Math.max(1, fit.length());
                }
                if (this.getStringWidth(fit) == 0) {
                    cut = Math.min(rest.length(), fit.length() + 1);
                }
                String line = rest.substring(0, cut);
                lines.add(line);
                rest = getFormatCodes(line) + rest.substring(cut).replaceFirst("^ ", "");
            }
            lines.add(rest);
        }
        return lines;
    }

    public int drawString(String text, int x, int y, int color) {
        return this.renderString(text, (float)x, (float)y, color, false);
    }

    public int drawString(String text, float x, float y, int color) {
        return this.renderString(text, x, y, color, false);
    }

    public int drawStringWithShadow(String text, float x, float y, int color) {
        return this.renderString(text, x, y, color, true);
    }

    public int drawStringWithShadow(String text, int x, int y, int color) {
        return this.renderString(text, (float)x, (float)y, color, true);
    }

    /**
     * Draws the text, with a darker copy one pixel down and right first when shadowed, and
     * returns the x where the text ends.
     */
    public int renderString(String text, float x, float y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        if ((color & 0xFC000000) == 0) {
            color |= 0xFF000000;
        }
        int end = 0;
        if (shadow) {
            end = this.renderLayer(text, x + 1.0F, y + 1.0F, (color & 0xFCFCFC) >> 2 | color & 0xFF000000, true);
        }
        end = Math.max(end, this.renderLayer(text, x, y, color, false));
        return end;
    }

    public int renderString(String text, int x, int y, int color, boolean shadow) {
        return this.renderString(text, (float)x, (float)y, color, shadow);
    }

    public void setUnicodeFlag(boolean unicode) {
        this.unicodeFlag = unicode;
    }

    public void setBidiFlag(boolean bidi) {
        this.bidiFlag = bidi;
    }

    /**
     * Reorders right-to-left runs into display order.
     */
    private String bidiReorder(String text) {
        java.text.Bidi bidi = new java.text.Bidi(text, java.text.Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        if (!bidi.isMixed() && !bidi.isRightToLeft()) {
            return text;
        }
        int runs = bidi.getRunCount();
        byte[] levels = new byte[runs];
        String[] pieces = new String[runs];
        for (int i = 0; i < runs; ++i) {
            levels[i] = (byte)bidi.getRunLevel(i);
            String piece = text.substring(bidi.getRunStart(i), bidi.getRunLimit(i));
            pieces[i] = levels[i] % 2 == 1 ? new StringBuilder(piece).reverse().toString() : piece;
        }
        java.text.Bidi.reorderVisually(levels, 0, pieces, 0, runs);
        return String.join("", pieces);
    }

    private int renderLayer(String text, float x, float y, int color, boolean shadow) {
        if (this.bidiFlag) {
            text = this.bidiReorder(text);
        }
        this.bindSheet();
        this.posX = x;
        this.posY = y;
        this.setColor(color);
        this.bold = false;
        this.italic = false;
        this.obfuscated = false;
        GlState.enableTexture();
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (c == FORMAT && i + 1 < text.length()) {
                char code = Character.toLowerCase(text.charAt(++i));
                int index = CODES.indexOf(code);
                if (index >= 0 && index < 16) {
                    this.bold = false;
                    this.italic = false;
                    this.obfuscated = false;
                    int rgb = this.colorCode[shadow ? index + 16 : index];
                    this.setColor(rgb | (int)(this.alpha * 255.0F) << 24);
                } else if (code == 'k') {
                    this.obfuscated = true;
                } else if (code == 'l') {
                    this.bold = true;
                } else if (code == 'o') {
                    this.italic = true;
                } else if (code == 'r') {
                    this.bold = false;
                    this.italic = false;
                    this.obfuscated = false;
                    this.setColor(color);
                }
                continue;
            }
            if (this.obfuscated && c > ' ' && c < 127) {
                // scrambled text: a random printable glyph of the same width, drawn from fontRandom
                char pick;
                do {
                    pick = (char)(33 + this.fontRandom.nextInt(94));
                } while (this.charWidth[pick] != this.charWidth[c]);
                c = pick;
            }
            float width = this.renderChar(c);
            if (this.bold) {
                this.posX += 1.0F;
                this.renderChar(c);
                this.posX -= 1.0F;
                width += 1.0F;
            }
            this.posX += width;
        }
        return (int)this.posX;
    }

    private void setColor(int color) {
        this.red = (color >> 16 & 255) / 255.0F;
        this.green = (color >> 8 & 255) / 255.0F;
        this.blue = (color & 255) / 255.0F;
        this.alpha = (color >> 24 & 255) / 255.0F;
        GlState.setColor4(this.red, this.green, this.blue, this.alpha);
    }

    private float renderChar(char c) {
        if (c == ' ') {
            return 4.0F;
        }
        if (c >= 256 || this.unicodeFlag) {
            return this.renderUnicodeChar(c);
        }
        float u = c % 16 * 8;
        float v = c / 16 * 8;
        float slant = this.italic ? 1.0F : 0.0F;
        float w = this.charWidth[c] - 0.01F;
        GL11.glBegin(GL11.GL_TRIANGLE_STRIP);
        GL11.glTexCoord2f(u / 128.0F, v / 128.0F);
        GL11.glVertex3f(this.posX + slant, this.posY, 0.0F);
        GL11.glTexCoord2f(u / 128.0F, (v + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX - slant, this.posY + 7.99F, 0.0F);
        GL11.glTexCoord2f((u + w - 1.0F) / 128.0F, v / 128.0F);
        GL11.glVertex3f(this.posX + w - 1.0F + slant, this.posY, 0.0F);
        GL11.glTexCoord2f((u + w - 1.0F) / 128.0F, (v + 7.99F) / 128.0F);
        GL11.glVertex3f(this.posX + w - 1.0F - slant, this.posY + 7.99F, 0.0F);
        GL11.glEnd();
        return this.charWidth[c];
    }

    public List<String> wrapLines(String text, int width) {
        return this.wrapText(text, width);
    }

    public List<String> splitLines(String text, int width) {
        return this.wrapText(text, width);
    }

    public int getWrappedHeight(String text, int width) {
        return this.FONT_HEIGHT * this.wrapText(text, width).size();
    }

    public int getWordWrappedHeight(String text, int width) {
        return this.getWrappedHeight(text, width);
    }

    /**
     * Draws the text wrapped to the width, one line every FONT_HEIGHT pixels down from y.
     */
    public void drawWrappedText(String text, int x, int y, int width, int color) {
        for (String line : this.wrapText(text, width)) {
            this.drawString(line, x, y, color);
            y += this.FONT_HEIGHT;
        }
    }

    public void drawSplitString(String text, int x, int y, int width, int color) {
        this.drawWrappedText(text, x, y, width, color);
    }

    public void drawWrappedString(String text, int x, int y, int width, int color) {
        this.drawWrappedText(text, x, y, width, color);
    }

    public int renderSplitText(String text, int x, int y, int color, boolean shadow) {
        return this.renderString(text, x, y, color, shadow);
    }

    public boolean getBidiFlag() {
        return this.bidiFlag;
    }

    public int drawString(String text, float x, float y, int color, boolean shadow) {
        return this.renderString(text, x, y, color, shadow);
    }

    /**
     * Called when the custom-font option is switched: the glyph sheet and widths are read again.
     */
    public void setNetStatsMode(int customFonts) {
        if (this.generated != null) {
            this.generated.deleteGlTexture();
        }
        this.generated = null;
        this.readGlyphWidths();
    }
}
