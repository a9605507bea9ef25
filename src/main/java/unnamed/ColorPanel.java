/*
 * Colour-picker row that owns a checkbox, a slider and three graph widgets placed to the left of
 * the panel. The constructor seeds the graphs from the stored ARGB int: hue goes to the line
 * graph, saturation and brightness to the point graph, and alpha to the curve graph. Each
 * renderContent rebuilds color from the graph values and prints its RGB text. While toggled, it
 * also draws the children and reports back through onClick. Children follow the panel only because
 * renderContent rewrites their Y positions before they draw.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

public class ColorPanel extends SettingComponent {

    public final CheckBox checkBox;
    public final SliderComponent slider;

    public final PointGraph point;
    public final CurveGraph curve;
    public final LineGraph line;

    public int color;
    public int sliderPos;

    public boolean toggled;

    private final ApplyListener applyListener;

    public ColorPanel(int x, int y, int width, int height, int extraX, int extraY, ElementBuilder setting,
                      ApplyListener applyListener,
                      BiConsumer<ElementBuilder, SettingComponent> onClick,
                      ComponentScreen screen) {
        super(x, y, width, height, extraX, extraY, setting, onClick, screen);

        toggled = false;
        compact = true;

        checkBox = new CheckBox(this.getAbsoluteX() - 132 - 50, this.getAbsoluteY(), 10, 10,
                ErrorStrings.strings[960], setting.getNumberValue().isActive(), null);
        slider = new SliderComponent(this.getAbsoluteX() - 132 - 70, this.getAbsoluteY() + 180 / 15, 50, 5, 1.0f,
                2.175F * 36.78161F, 1.0f, setting.getNumberValue().getPeriod(), ErrorStrings.strings[961], null,
                screen);

        point = new PointGraph(this.getAbsoluteX() - 28 - 4 - 100, this.getAbsoluteY(), 100, 48);
        curve = new CurveGraph(this.getAbsoluteX() - 28, this.getAbsoluteY(), 10, 48);
        line = new LineGraph(this.getAbsoluteX() - 14, this.getAbsoluteY(), 10, 48);

        this.applyListener = applyListener;
        // The true flag keeps the stored alpha byte.
        this.color = new Color(setting.getInt(), true).getRGB();

        // The alpha byte is masked off before the HSB conversion. A hue of -1 is stored as 0 so
        // the line graph gets a usable value.
        int[] hsb = RenderHelper.rgbToHsb(color & 0xffffff);
        line.lineValue = (hsb[0] == -1) ? 0 : hsb[0];
        point.xValue = hsb[1];
        point.yValue = hsb[2];
        // Alpha is read from the unmasked colour and kept by the curve graph, apart from the HSB
        // values.
        curve.sliderPos = RenderHelper.getAlpha(color);

    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {

        // Every child receives the click whether the panel is expanded or not.
        checkBox.mouseClicked(mouseX, mouseY, mouseButton);
        slider.mouseClicked(mouseX, mouseY, mouseButton);

        point.onMouseClick(mouseX, mouseY, mouseButton);
        curve.onMouseClick(mouseX, mouseY, mouseButton);
        line.onMouseClick(mouseX, mouseY, mouseButton);

        // Toggling needs both enabled and hovered; each click on the panel flips the state and
        // notifies the listener once.
        if (this.enabled && this.hovered) {
            this.toggled = !this.toggled;
            applyListener.apply(this, this.toggled);
        }

        return super.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public void renderContent(float partialTicks) {

        // Children take the panel's current Y on every frame, so moving the panel moves them too.
        checkBox.posY = this.getAbsoluteY();
        slider.posY = this.getAbsoluteY() + 12;

        point.baseY = this.getAbsoluteY();
        curve.baseY = this.getAbsoluteY();
        line.baseY = this.getAbsoluteY();

        // color is rebuilt from hue, saturation and brightness only; alpha travels separately
        // through sliderPos.
        color = RenderHelper.hsvToRgb(line.lineValue, point.xValue, point.yValue);

        RenderHelper.drawString(String.format(ErrorStrings.strings[962], RenderHelper.toColor(color).getRed(),
                        RenderHelper.toColor(color).getGreen(), RenderHelper.toColor(color).getBlue()),
                this.getAbsoluteX() + 13, this.getAbsoluteY() + 0.48876405F * 3.0689654F, 0xffffff);

        sliderPos = curve.sliderPos;

        // A collapsed panel shows only the RGB text line.
        if (this.toggled) {
            checkBox.renderAt(mouseX, mouseY, partialTicks);
            slider.renderAt(mouseX, mouseY, partialTicks);

            point.drawPoint(line.lineValue, mouseX, mouseY);
            curve.drawCurve(color, mouseX, mouseY);
            line.updateHover(mouseX, mouseY);

            // onClick runs on every frame while the panel is toggled, not just on clicks.
            onClick.accept(setting, this);

        }
    }

    @Override
    public void mouseDragged(int mouseX, int mouseY, int mouseButton) {
        super.mouseDragged(mouseX, mouseY, mouseButton);
        checkBox.mouseDragged(mouseX, mouseY, mouseButton);
        slider.mouseDragged(mouseX, mouseY, mouseButton);

        // Each drag event clears the graphs' pressed flags.
        point.resetPressed();
        curve.resetPressed();
        line.resetPressed();
    }

    @Override
    public void render(float partialTicks) {
        // The background uses the stored setting value, not the live color, so it lags until the
        // setting is written.
        RenderHelper.drawRoundedRectFilled(this.getAbsoluteX(), this.getAbsoluteY(),
                this.getAbsoluteX() + width, this.getAbsoluteY() + height, 2.0f, this.setting.getInt());
        RenderHelper.drawRoundedRectOutline(this.getAbsoluteX(), this.getAbsoluteY(),
                this.getAbsoluteX() + width, this.getAbsoluteY() + height, 2.0f, 2.0f,
                new Color(255, 255, 255, 100).getRGB());
    }

}
