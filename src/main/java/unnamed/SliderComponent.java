/*
 * Standalone labelled slider storing a 0..1 fraction in value. A click sets the raw fraction and
 * starts dragging; each mouseMoved while dragging recomputes it from the cursor, snaps it through
 * lerpQuantized and inverseLerpQuantized, and reports to onChange. mouseDragged ends the drag and
 * reports again. renderContent draws the track, fill and handle 2 px lower than the widget's y,
 * the label to the left and the mapped, two-decimal value to the right.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BiConsumer;

public class SliderComponent extends Widget2 {
    private final float minValue, maxValue, step;
    private final String label;
    private final BiConsumer<SliderComponent, Float> onChange;
    public float value;
    private boolean dragging;

    public SliderComponent(int x, int y, int width, int height, float minValue, float maxValue, float step,
                           float initialValue, String label, BiConsumer<SliderComponent, Float> onChange, ComponentScreen parentScreen) {
        super(x, y, width, height, true, null, parentScreen);
        this.label = label;
        this.onChange = onChange;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        value = SineLookup.inverseLerpQuantized(initialValue, minValue, maxValue, step);
    }
    /**
     * Returns the mapped value that the text beside the slider shows, before rounding; onChange
     * receives the fraction instead.
     */
    public float getPercent() {
        return SineLookup.lerpQuantized(value, minValue, maxValue, step);
    }
    @Override
    public void render(float partialTicks) {
        super.render(partialTicks);
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (!enabled || !hovered) return false;
        // The 8 px handle leaves 4 px at each end: with width 58, a cursor 29 px in gives 25 / 50
        // = 0.5. This raw value is not snapped until the next mouseMoved.
        value = (float) (mouseX - (getAbsoluteX() + 4)) / (width - 8);
        int result = 1;
        dragging = result != 0;
        return result != 0;
    }

    @Override
    public void renderContent(float partialTicks) {
        // Render slider track
        RenderHelper.drawRoundedRectFilled(
            getAbsoluteX(), getAbsoluteY() + 2, // Adjusted vertical position
            getAbsoluteX() + width, getAbsoluteY() + height + 2, // Match width and height
            2.0F, HudManager.getColor(50)
        );

        // Render slider active state
        RenderHelper.drawRoundedRectFilled(
            getAbsoluteX(), getAbsoluteY() + 2, // Adjusted vertical position
            getAbsoluteX() + value * (width - 8) + 4.0F, // Slider position based on value
            getAbsoluteY() + height + 2, // Match height
            2.0F, hovered ? HudManager.getColor(150) : HudManager.getColor(100)
        );

        // Render handle
        RenderHelper.drawRoundedRectFilled(
            getAbsoluteX() + value * (width - 8), getAbsoluteY() + 2, // Handle position based on value
            getAbsoluteX() + value * (width - 8) + 8.0F, // Handle width
            getAbsoluteY() + height + 2, // Handle height
            2.2F, HudManager.getColor(255) // Use a different color for the handle
        );
        float rounded = roundValue(SineLookup.lerpQuantized(value, minValue, maxValue, step));
        HudManager.textRenderer.drawString(
            label,
            getAbsoluteX() - width - 5,
            getAbsoluteY() - 1,
            0xffffff
        );
        HudManager.textRenderer.drawString(
            String.valueOf(rounded),
            getAbsoluteX() + width,
            getAbsoluteY() - 1,
            0xffffff
        );
    }
    protected float roundValue(float input) {
        // Rounds the printed decimal, so 1.005f becomes 1.01 rather than following its binary
        // value just under 1.005.
        return new BigDecimal(String.valueOf(input))
            .setScale(2, RoundingMode.HALF_UP)
            .floatValue();
    }
    @Override
    public void mouseMoved(int mouseX, int mouseY) {
        if (dragging) {
            value =
                (float) (mouseX - (getAbsoluteX() + 4)) / (width - 8);
            value = SineLookup.inverseLerpQuantized(
                SineLookup.lerpQuantized(value, minValue, maxValue, step), minValue, maxValue, step
            );
            // The callback sees the snapped fraction on every move, not the mapped value.
            if (onChange != null) onChange.accept(this, value);
        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton) {
        // Runs whether or not a drag was active, so onChange also fires without a preceding click.
        dragging = false;
        if (onChange != null) onChange.accept(this, value);
    }
}
