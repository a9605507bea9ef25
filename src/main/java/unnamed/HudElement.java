/*
 * Base tile of the keystrokes panel: each render call samples whether its key binding is pressed,
 * fills a rectangular background and draws the key's name centered on it. Fill and text colors
 * fade between the idle and pressed colors over the panel's animation time, counted from the last
 * press or release. When a rainbow effect is active, text and border colors are instead hues taken
 * from the clock and shifted by horizontal position and the panel's scrollOffset, so neighbouring
 * characters and tiles show different hues. Subclasses override render, getWidth and getHeight and
 * reuse these helpers.
 */
package unnamed;

import java.awt.Color;

public class HudElement {

    /**
     * Every color, size and timing value is read from this panel on each call, so setting changes
     * show on the next frame.
     */
    protected final KeystrokesPanel panel;
    protected final Minecraft font;
    /**
     * Pressed state seen by the previous updateActive call, used to detect a press or release.
     */
    private boolean wasActive;
    protected final KeyBinding binding;
    /**
     * Share of the fade done since activeSince; at 1 or more the fade is over and the plain state
     * color is used.
     */
    private float animProgress;
    /**
     * Time in milliseconds of the latest press or release, set only by updateActive.
     */
    protected long activeSince;

    protected void drawText(String text, float x, float y, boolean active) {
        // The panel color setting also acts as the rainbow effect; with it off, the whole string
        // is drawn once in the faded default color.
        RainbowEffect rainbow = panel.panelColor.getNumberValue();

        if (rainbow.isActive()) {
            if (active) {
                // While pressed, rainbow text is drawn as one string in opaque black.
                RenderHelper.drawString(text, x, y, 0xFF000000);
            } else {
                // Each character gets its own hue, shifted by its x position
                char[] chars = text.toCharArray();
                for (char c : chars) {
                    float period = rainbow.getPeriodMillis();
                    // Hue is the current time minus offsets for this character's x and the panel
                    // scrollOffset, taken modulo the period and divided by it, so it cycles once
                    // per period and characters further right lag behind.
                    int color = new Color(Color.HSBtoRGB((float) ((System.currentTimeMillis() - x * (16.73913043478261 * 0.5974025974025974) - panel.scrollOffset * (5.066666666666667 * 1.9736842105263157)) % period) / period, 1.3902439F * 0.5754386F, 0.81720436F * 0.97894734F)).getRGB();
                    String string = String.valueOf(c);
                    RenderHelper.drawString(string, x, y, color);
                    // Moving x by the drawn width places the next character and also shifts its
                    // hue.
                    x += (float) font.fontRenderer.getStringWidth(string);
                }
            }
        } else {
            RenderHelper.drawString(text, x, y, this.getDefaultColor(active));
        }
    }

    public float getWidth() {
        return this.panel.scale.getFloat();
    }

    /**
     * Must run once per frame before getBaseColor or getDefaultColor, because both read the
     * animProgress set here. Example: with an animation time of 150, a frame 75 ms after a press
     * gives 0.5. An animation time of 0 gives an infinite or NaN progress, which fails the below-1
     * checks and so skips fading.
     */
    protected boolean updateActive() {
        boolean active = this.binding.isPressed();
        if (this.wasActive != active) {
            this.activeSince = System.currentTimeMillis();
        }
        this.animProgress = (float) (System.currentTimeMillis() - this.activeSince) / this.panel.animationTime.getIntValue();
        this.wasActive = active;
        return active;
    }

    /**
     * During a fade the new state's color is mixed with the other one by animProgress, so at
     * progress 0 the fill is still wholly the previous state's color and near 1 almost wholly the
     * new one.
     */
    protected int getBaseColor(boolean active) {
        int backgroundColor = this.panel.backgroundColor.getInt();
        int activeColor = this.panel.activeColor.getInt();
        int baseColor = active ? activeColor : backgroundColor;
        if (this.animProgress < 1) {
            return blendColors(baseColor, active ? backgroundColor : activeColor, this.animProgress);
        }
        return baseColor;
    }

    /**
     * Pressed elements get the text color, idle ones a clock-driven hue shifted by offset and
     * scrollOffset, and without rainbow the faded default color.
     */
    protected int getColor(RainbowEffect rainbow, float offset, boolean active) {

        if (rainbow.isActive()) {

            if (active) {
                return this.panel.textColor.getInt();
            }

            float effetRate = this.panel.panelColor.getNumberValue().getPeriodMillis();
            return new Color(Color.HSBtoRGB((float) ((System.currentTimeMillis() - offset * (1.3478260869565217 * 7.419354838709677) - this.panel.scrollOffset * (3.4615384615384617 * 2.888888888888889)) % effetRate) / effetRate, 0.75789475F * 1.0555556F, 1.2941177F * 0.6181818F)).getRGB();
        }

        return this.getDefaultColor(active);
    }

    public HudElement(Minecraft game, KeyBinding keyBinding, KeystrokesPanel panel) {
        this.font = game;
        this.binding = keyBinding;
        this.panel = panel;
    }

    public float getHeight() {
        return this.panel.scale.getFloat();
    }

    /**
     * Text is centered horizontally from its measured width and vertically from the font height,
     * one unit lower; the background is drawn first so the text lands on top.
     */
    public void render() {
        boolean active = this.updateActive();
        this.drawBackground(active);
        String key = GameOptions2.getKeyNameText(this.binding.getKeyCode());
        this.drawText(key, (this.getWidth() - this.font.fontRenderer.getStringWidth(key)) / 2, (this.getHeight() - this.font.fontRenderer.fontHeight) / 2 + 1, active);
    }

    // Mixes two ARGB colors channel by channel; ratio is the weight of the first color
    protected static int blendColors(int color, int otherColor, float ratio) {
        // Each channel is a weighted sum of both inputs, scaled and passed to the float Color
        // constructor, with alpha as the fourth argument; callers only reach this while
        // animProgress is below 1.
        return new Color(((color >> 16 & 255) * ratio + (otherColor >> 16 & 255) * (1.0f - ratio)) / (392.3077F * 0.65F),
                ((color >> 8 & 255) * ratio + (otherColor >> 8 & 255) * (1.0f - ratio)) / (1.2692307F * 200.9091F),
                ((color & 255) * ratio + (otherColor & 255) * (1.0f - ratio)) / (280.5F * 0.90909094F),
                ((color >> 24 & 255) * ratio + (otherColor >> 24 & 255) * (1.0f - ratio)) / (4.266667F * 59.76562F)).getRGB();
    }

    /**
     * Faded like getBaseColor, but between the text color when pressed and the panel color when
     * idle.
     */
    protected int getDefaultColor(boolean active) {
        int panelColor = this.panel.panelColor.getInt();
        int textColor = this.panel.textColor.getInt();
        int baseColor = active ? textColor : panelColor;
        if (this.animProgress < 1) {
            return blendColors(baseColor, active ? panelColor : textColor, this.animProgress);
        }
        return baseColor;
    }

    private void applyColor(boolean active) {
        RenderHelper.setColor(this.getBaseColor(active));
    }

    /**
     * Texturing is off while the quad is drawn so it is a flat fill in the color set by
     * applyColor, and is turned back on before the border and text.
     */
    public void drawBackground(boolean active) {

        GlState.enableBlend();
        GlState.disableTexture2D();

        GlState.tryBlendFuncSeparate(770, 771, 1 * 1, 1 * 0);

        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch vertexBatch = tessellator.getBuffer();

        this.applyColor(active);
        vertexBatch.begin(7, DefaultVertexFormats.POSITION);
        // The corners span getWidth by getHeight from the current origin, so placement comes from
        // the caller's matrix translation.
        vertexBatch.vertex(0, this.getHeight(), 0).nextVertex();
        vertexBatch.vertex(this.getWidth(), this.getHeight(), 0).nextVertex();
        vertexBatch.vertex(this.getWidth(), 0, 0).nextVertex();
        vertexBatch.vertex(0, 0, 0).nextVertex();

        tessellator.draw();
        GlState.enableTexture2D();
        GlState.disableBlend();

        // Border colors are sampled at the element's left and right edges in scrollOffset terms so
        // gradients run on across adjacent tiles; the four rectangles are the top, right, bottom
        // and left edges, one unit thick.
        if (this.panel.showBorder.getBoolValue()) {
            int borderColor = this.getColor(this.panel.borderColor.getNumberValue(), this.panel.scrollOffset, active);
            int borderColor2 = this.getColor(this.panel.borderColor.getNumberValue(), this.panel.scrollOffset + this.getWidth(), active);
            RenderHelper.drawGradientRect(0, 0, this.getWidth(), 1, borderColor, borderColor2, borderColor, borderColor2, 0);
            RenderHelper.drawGradientRect(this.getWidth() - 1, 1, this.getWidth(), this.getHeight() - 1, borderColor2, borderColor2, borderColor2, borderColor2, 0);
            RenderHelper.drawGradientRect(this.getWidth(), this.getHeight(), 0, this.getHeight() - 1, borderColor2, borderColor, borderColor2, borderColor, 0);
            RenderHelper.drawGradientRect(1, this.getHeight() - 1, 0, 1, borderColor, borderColor, borderColor, borderColor, 0);
        }
    }
}
