package unnamed;

/**
 * HUD element drawing the crosshair: two crossing bars at the screen centre.
 */
public class CrosshairOverlay extends SizedElement {
    public static CrosshairOverlay instance;

    public CrosshairOverlay() {
        super("Crosshair");
        instance = this;
    }

    public boolean isActive() {
        return this.isVisible();
    }

    @Override
    public int getWidth() {
        return 9;
    }

    @Override
    public int getHeight() {
        return 9;
    }

    @Override
    public void render(float x, float y) {
        // InGameHud draws the cross at the centre; the HUD position draws nothing more.
    }

    public void draw(ScaledResolution resolution, int centerX, int centerY) {
        this.drawCross(centerX, centerY);
    }

    private void drawCross(int centerX, int centerY) {
        GuiDrawHelper.drawColoredRect(centerX - 4, centerY, centerX + 5, centerY + 1, 0xFFFFFFFF);
        GuiDrawHelper.drawColoredRect(centerX, centerY - 4, centerX + 1, centerY + 5, 0xFFFFFFFF);
    }

    public boolean isVisible() {
        return this.isEnabled();
    }
}
