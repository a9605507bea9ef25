/*
 * Tile that fills its background and draws a one-unit-tall color bar centered sideways near its
 * top, each end colored by getColor at that end's x position so a rainbow effect varies along the
 * bar. It is half the base height and a fixed multiple of the scale wide.
 */
package unnamed;

public class SwatchElement extends HudElement {

    @Override
    public void render() {

        boolean active = this.updateActive();
        this.drawBackground(active);

        float rightX;
        float leftX = this.getWidth() / 2 - 20.833334F * 0.48F;
        rightX = this.getWidth() / 2 + 6.909091F * 1.4473684F;

        int leftColor = this.getColor(this.panel.panelColor.getNumberValue(), leftX, active);
        int rightColor = this.getColor(this.panel.panelColor.getNumberValue(), rightX, active);

        // The bar's ends are truncated to whole units before drawing.
        RenderHelper.drawGradientRect((int) leftX, 3, (int) rightX, 4, leftColor, rightColor, leftColor, rightColor, 0);
    }

    public SwatchElement(Minecraft font, KeyBinding keyBinding, KeystrokesPanel panel) {
        super(font, keyBinding, panel);
    }

    @Override
    public float getHeight() {
        return super.getHeight() / 2;
    }

    @Override
    public float getWidth() {
        return super.getWidth() * (4.8F * 0.625F) + 3.8F * 1.0526316F;
    }
}
