/*
 * Compact setting slider whose position is a 0..1 fraction in value. A click sets the raw fraction
 * and starts a drag; each render pass drives mouseMoved, which recomputes the fraction and snaps
 * it by passing it through lerpQuantized and back through inverseLerpQuantized with the same
 * bounds and step. mouseDragged ends the drag and reports to onClick; renderContent draws the
 * track, fill, handle and the mapped value rounded to two decimals.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.function.BiConsumer;

public class RangeSliderComponent extends SettingComponent {
    private final float minValue, maxValue, step;
    public float value;
    private boolean dragging;

    @Override
    public void mouseMoved(int mouseX, int mouseY) {
        if (dragging) {
            // The 8 px handle leaves 4 px at each end, so with width 108 a cursor 54 px right of
            // the left edge gives 50 / 100 = 0.5; positions outside the track give values below 0
            // or above 1 here.
            value =
                (float) (mouseX - (getAbsoluteX() + 4)) / (width - 8);
            value = SineLookup.inverseLerpQuantized(
                SineLookup.lerpQuantized(value, minValue, maxValue, step), minValue, maxValue, step
            );
        }
    }

    @Override
    public void render(float partialTicks) {
        super.render(partialTicks);
    }

    public RangeSliderComponent(
        int x,
        int y,
        int width,
        int height,
        float minValue,
        float maxValue,
        float step,
        float initialValue,
        ElementBuilder setting,
        BiConsumer consumer,
        ComponentScreen p
    ) {
        super(x, y, width, height, setting, consumer, p);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        // The starting value is turned into the stored fraction the same way a drag result is.
        value = SineLookup.inverseLerpQuantized(initialValue, minValue, maxValue, step);
        compact = true;
    }

    protected float roundValue(float input) {
        // Going through String.valueOf rounds the printed decimal: 1.005f prints as "1.005" and
        // becomes 1.01, whereas its exact binary value is just under 1.005.
        return new BigDecimal(String.valueOf(input))
            .setScale(2, RoundingMode.HALF_UP)
            .floatValue();
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int clickedMouseButton) {
        // Acts as the end of a drag: the callback fires once per drag, not on each movement.
        if (dragging) {
            dragging = false;
            onClick.accept(setting, this);
        }
    }

    @Override
    public void renderContent(float partialTicks) {
        // Render slider background
        RenderHelper.drawRoundedRectFilled(
            getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, // X range for the track
            getAbsoluteY() + height, // Y range for the track
            2.0F, HudManager.getColor(50) // Color for the track
        );

        // Render slider active state
        RenderHelper.drawRoundedRectFilled(
            getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + value * (width - 8) + 4.0F, // Slider position based on value
            getAbsoluteY() + height, // Match height
            2.0F, hovered ? HudManager.getColor(150) : HudManager.getColor(100)
        );

        // Render handle
        RenderHelper.drawRoundedRectFilled(
            getAbsoluteX() + value * (width - 8), // Handle position based on value
            getAbsoluteY(),
            getAbsoluteX() + value * (width - 8) + 8.0F, // Handle width
            getAbsoluteY() + height, // Handle height
            2.2F, HudManager.getColor(255) // Use a different color for the handle
        );
        // The label shows the mapped value, not the stored fraction.
        float rounded = roundValue(SineLookup.lerpQuantized(value, minValue, maxValue, step));
        HudManager.textRenderer.drawString(
            String.valueOf(rounded),
            getAbsoluteX() + width,
            getAbsoluteY() - 1,
            0xffffff
        );
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
        if (!enabled || !hovered) return false;
        // Sets the raw fraction without snapping; the next mouseMoved during rendering snaps it.
        // Since onClick is not called here, nothing is reported until mouseDragged.
        value = (float) (mouseX - (getAbsoluteX() + 4)) / (width - 8);
        int result = 1;
        dragging = result != 0;
        return result != 0;
    }
}
