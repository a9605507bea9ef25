/*
 * Tile that shows a fixed label and, when the panel's text option is on, a smaller line below it
 * with the count returned by the matching click counter's countActive. asPrimary or asSecondary
 * picks the label and counter; if neither is called, the secondary ones are used. It is one and a
 * half base widths plus one wide and one and a fifth base heights tall, e.g. scale 20 gives 31 by
 * 24.
 */
package unnamed;

public class LabelElement extends HudElement {

    private LabelStyle labelStyle;

    public LabelElement asSecondary() {
        this.labelStyle = LabelStyle.SECONDARY;
        return this;
    }

    @Override
    public float getHeight() {
        return super.getHeight() + super.getHeight() / (5.0f * 1.0f);
    }

    @Override
    public void render() {
        boolean active = this.updateActive();
        this.drawBackground(active);

        String label = this.labelStyle == LabelStyle.PRIMARY ? ClickStrings.strings[918] : ClickStrings.strings[919];
        boolean showText = this.panel.showText.getBoolValue();
        // With the count shown, the label is raised toward the top; otherwise it is centered
        // vertically.
        this.drawText(label, (this.getWidth() - this.font.fontRenderer.getStringWidth(label)) / 2, showText ? getHeight() / (0.5979381F * 8.362069F) : getHeight() / 2 - this.font.fontRenderer.fontHeight / 2.0f, active);

        if (showText) {
            GlState.pushMatrix();

            float scaling = 0.6818182F * 0.9533333F;
            // Scaling shrinks everything drawn until popMatrix, so the count's coordinates are
            // divided by the factor to land at the intended unscaled spot.
            GlState.scale(scaling, scaling, 1.0f);

            String countActive = (this.labelStyle == LabelStyle.PRIMARY ?
                    this.font.inputStats.clicks.primaryClickCounter.countActive() :
                    this.font.inputStats.clicks.secondaryClickCounter.countActive()) + ClickStrings.strings[920];

            this.drawText(countActive, (this.getWidth() / scaling - this.font.fontRenderer.getStringWidth(countActive)) / 2,
                    getHeight() / scaling - getHeight() / (0.8541667F * 5.853658F) - this.font.fontRenderer.fontHeight, active);

            GlState.popMatrix();
        }
    }

    public LabelElement(Minecraft font, KeyBinding keyBinding, KeystrokesPanel panel) {
        super(font, keyBinding, panel);
    }

    public LabelElement asPrimary() {
        this.labelStyle = LabelStyle.PRIMARY;
        return this;
    }

    @Override
    public float getWidth() {
        return super.getWidth() + super.getWidth() / 2.0f + 1;
    }
}
