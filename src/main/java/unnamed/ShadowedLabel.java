/*
 * Text HUD element that draws the value returned by getText, optionally centered in a filled box,
 * with an outline, shadow and time-based rainbow color. render measures the formatted text, stores
 * the size that getWidth and getHeight report, and draws either centered through drawBackground
 * and drawCentered or left-aligned through drawRainbowText. The look is read each frame from
 * ElementBuilder settings created in the constructor, so a changed setting shows on the next
 * render. formatText wraps the value in the chosen bracket pair and appends displayName.
 */
package unnamed;

import java.awt.Color;

public abstract class ShadowedLabel extends SizedElement {

    /**
     * When true, render draws the filled box and centers the text in it.
     */
    protected final ElementBuilder centered;
    /**
     * Vertical padding in centered mode: the height grows by twice this minus 2.
     */
    private final ElementBuilder paddingStyle;
    /**
     * Color of the outline drawn when hasBackground is set.
     */
    private final ElementBuilder backgroundStyle;
    /**
     * Fill color of the centered box drawn by drawBackground.
     */
    private final ElementBuilder borderStyle;
    /**
     * Used by render as horizontal padding: twice its value is added to the measured width in
     * centered mode.
     */
    private final ElementBuilder shadowOffset;
    private final ElementBuilder hasBackground;
    private final ElementBuilder textStyle;
    protected final ElementBuilder textShadow;
    /**
     * Outline width passed to drawBorder.
     */
    private final ElementBuilder hoverStyle;
    /**
     * Bracket choice: 0 for none, 1 to 3 select a row of charTable.
     */
    protected ElementBuilder tooltipStyle;
    /**
     * Size from the last render that had text; 0 before that, and left unchanged on frames with
     * nothing to show.
     */
    private int textWidth;
    private int textHeight;
    // Opening and closing character for each non-zero bracket style
    protected static final char[][] charTable = new char[][] { { '[', ']' }, { '(', ')' }, { '<', '>' } };

    /**
     * Shifts x left by half the string width so the text is centered on x.
     */
    protected void drawCentered(final String text, final float x, final float y, final RainbowEffect style, final boolean shadow) {
        this.drawRainbowText(text, x - Minecraft.getInstance().fontRenderer.getStringWidth(String.valueOf(text)) / 2.0f, y, style, shadow);
    }

    public abstract Object getText();

    protected void drawRainbowText(final String text, final float x, float y, final RainbowEffect style, final boolean shadow) {
        if (style.isActive()) {
            float rainbowX = x;
            final char[] charArray;
            // Characters are drawn one at a time after TextUtil.format, each advanced by its own
            // width, so each gets its own hue.
            final int length = (charArray = TextUtil.format(text).toCharArray()).length;
            int j = 0;
            while (j < length) {
                final char c = charArray[j];
                // Hue depends on the current time and the character's screen position
                final long pos = System.currentTimeMillis() - (long)(rainbowX * 10.0f - y * 10.0f);
                // Cycle length in milliseconds: a period setting of 80 gives 2000, one full hue
                // cycle every 2 seconds. The setting must stay below 100, since 100 makes the int
                // modulo below divide by zero.
                final float period = (100 - style.getPeriod()) * 100;
                // Fraction of the cycle used as hue; each pixel to the right subtracts 10 from pos
                // and each pixel down adds 10, so the colors run across the text.
                final float colorVal = pos % (int)period / period;
                RenderUtil.drawString(String.valueOf(c), rainbowX, y, Color.HSBtoRGB(colorVal, 0.800000035762786f, 0.800000011920929f), shadow);
                rainbowX += Minecraft.getInstance().fontRenderer.getStringWidth(String.valueOf(c));
                ++j;
            }
        }
        else {
            // With the effect off, the whole string is drawn at once in the color from
            // getOffset().
            RenderUtil.drawString(text, x, y, style.getOffset(), shadow);
        }
    }

    @Override
    public void render(final float originX, final float originY) {
        final Object value = this.getText();
        // With no value, the fallback text shows only while a DragSelectScreen is open; otherwise
        // nothing is drawn and the stored size is kept.
        if (value != null || (Minecraft.getInstance().currentScreen instanceof DragSelectScreen && this.getFallbackText() != null)) {
            final String str = this.formatText(String.valueOf((value != null) ? value : this.getFallbackText()));
            final int width = Minecraft.getInstance().fontRenderer.getStringWidth(str);
            this.textWidth = width;
            this.textHeight = Minecraft.getInstance().fontRenderer.fontHeight;
            if (this.centered.getBoolValue()) {
                // Example: text width 30, font height 9, shadowOffset 10 and paddingStyle 6 give a
                // 50 by 19 box.
                this.textWidth += 2 * this.shadowOffset.getIntValue();
                this.textHeight += 2 * this.paddingStyle.getIntValue() - 2;
                // drawBackground gets the box center moved up by half a font height, which it adds
                // back, so with the numbers above the box spans originY to originY + 19.
                this.drawBackground(originX + this.textWidth / 2.0f, originY + this.textHeight / 2.0f - Minecraft.getInstance().fontRenderer.fontHeight / 2.0f);
                this.drawCentered(str, originX + this.textWidth / 2.0f, originY + this.textHeight / 2.0f - (Minecraft.getInstance().fontRenderer.fontHeight - 2) / 2.0f, this.textStyle.getNumberValue(), this.textShadow.getBoolValue());
            }
            else {
                // Left-aligned text sits one pixel in, so the width gains one pixel and the height
                // stays the font height.
                this.textWidth += 1;
                this.drawRainbowText(str, originX + 1.0f, originY + 1.0f, this.textStyle.getNumberValue(), this.textShadow.getBoolValue());
            }
            if (this.hasBackground.getBoolValue()) {
                // Outline around the measured area, with its width from hoverStyle and its color
                // from backgroundStyle.
                RenderUtil.drawBorder(originX, originY, originX + this.textWidth, originY + this.textHeight, this.hoverStyle.getFloat(), this.backgroundStyle.getInt());
            }
        }
    }

    protected void drawBackground(final float centerX, final float y) {
        // The rectangle is textWidth wide around centerX and about textHeight tall, starting half
        // a font height above y.
        RenderHelper.drawRect(centerX - this.textWidth / 2, y - this.textHeight / 2 + Minecraft.getInstance().fontRenderer.fontHeight / 2, centerX + this.textWidth / 2, y + Minecraft.getInstance().fontRenderer.fontHeight + this.textHeight / 2 - Minecraft.getInstance().fontRenderer.fontHeight / 2, this.borderStyle.getInt());
    }

    public String formatText(final String val) {
        final StringBuilder sb = new StringBuilder();
        // Style must be 0 to 3, since other values index outside charTable; style 2 with value 60
        // gives "(60 " plus displayName plus ")".
        final int style = this.tooltipStyle.getIntValue();
        final boolean tooltip = style != 0;
        if (tooltip) {
            sb.append(ShadowedLabel.charTable[style - 1][0]);
        }
        sb.append(val).append(" ").append(displayName);
        if (tooltip) {
            sb.append(ShadowedLabel.charTable[style - 1][1]);
        }
        return sb.toString();
    }

    /**
     * No fallback by default, so a null getText hides the label on every screen.
     */
    public Object getFallbackText() {
        return null;
    }

    @Override
    public int getWidth() {
        return this.textWidth;
    }

    @Override
    public int getHeight() {
        return this.textHeight;
    }

    public ShadowedLabel(final String name) {
        this(name, -1);
    }

    public ShadowedLabel(final String name, final int order) {
        super(name, order);
        // Starting values: centered true, outline and text shadow false, bracket style 0 meaning
        // none, shadowOffset 10 and paddingStyle 6.
        new ElementBuilder(this, SharedStrings.strings[923]);
        this.centered = new ElementBuilder(this, OptionStrings.strings[561]).setBoolean(true);
        this.borderStyle = new ElementBuilder(this, OptionStrings.strings[562]).setIntPair(0x4b000000, 0);
        this.shadowOffset = new ElementBuilder(this, StringTable3.strings[892]).setValue(10).setInts(2, 20, 1);
        this.paddingStyle = new ElementBuilder(this, StringTable3.strings[893]).setValue(6).setInts(2, 12, 1);
        this.hasBackground = new ElementBuilder(this, OptionStrings.strings[563]).setBoolean(false);
        this.backgroundStyle = new ElementBuilder(this, OptionStrings.strings[564]).setIntPair(0xb2000000, 0);
        this.hoverStyle = new ElementBuilder(this, OptionStrings.strings[565]).setValue(0.5f).setFloats(0.5f, 2.0f, 0.1f);
        this.textShadow = new ElementBuilder(this, SharedStrings.strings[924]).setBoolean(false);
        this.textStyle = new ElementBuilder(this, OptionStrings.strings[566]).setIntPair(-1, 0);
        this.tooltipStyle = new ElementBuilder(this, StringTable3.strings[894]).setValue(0).setStrings(new String[] { StyleStrings.strings[63], StringTable3.strings[895], StringTable3.strings[896], StringTable3.strings[897] });
    }
}
