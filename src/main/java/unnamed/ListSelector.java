/*
 * Setting row that shows one entry of the setting's value list, centred, between previous and next
 * arrows added to the screen. index counts from the second list element, because rendering reads
 * values.get(index + 1). refreshArrows disables the previous arrow at 0 and the next arrow at size
 * - 2. With four values, for example, index runs from 0 to 2.
 */
package unnamed;

import java.util.function.BiConsumer;

public class ListSelector extends SettingComponent {
    private final ArrowWidget nextArrow;
    private final ArrowWidget prevArrow;
    public int index;

    public ListSelector(int x, int y, int offsetX, int width, int height, int index, ElementBuilder setting,
                        BiConsumer onClick,
                        ComponentScreen screen) {
        super(x, y, width, height, setting, onClick, screen);
        this.index = index;
        this.setOffsetX(offsetX);
        compact = true;
        // The arrows are registered on the screen, so they receive input on their own. Each
        // callback moves index by one and then recomputes which arrows are enabled.
        screen.components.add(this.prevArrow = new ArrowWidget(this.getAbsoluteX(), this.getAbsoluteY(), 10, height,
                false, setting, (w, b) -> {
            this.index -= 1;
            refreshArrows();
        }));
        screen.components.add(this.nextArrow = new ArrowWidget(this.getAbsoluteX() + width - 10, this.getAbsoluteY(), 10,
                height, true, setting, (w, b) -> {
            this.index += 1;
            refreshArrows();
        }));
        refreshArrows();
    }

    private void refreshArrows() {
        // set elements visibility
        this.prevArrow.enabled = index != 0;
        this.nextArrow.enabled = index != setting.getValues().size() - 2;
    }

    @Override
    public void tick() {
    }

    @Override
    public void render(float partialTicks) {
    }

    @Override
    public void renderContent(float partialTicks) {
        HudManager.fontRenderer.drawString((String)setting.getValues().get(index + 1),
                this.getAbsoluteX() + (int) (width
                        - HudManager.fontRenderer.getStringWidth((String)setting.getValues().get(index + 1))) / 2,
                this.getAbsoluteY() + (height - 10) / 2, 0xffffff);
    }
}
