/*
 * Base for widgets tied to an ElementBuilder setting. renderAt is the per-frame entry: it stores
 * the mouse position, refreshes hover, calls render and renderContent, draws the label when the
 * setting has a key, and calls mouseMoved only while enabled, which is what drives dragging in
 * subclasses.
 */
package unnamed;

import java.util.function.BiConsumer;

public class SettingComponent extends Widget2 {
  protected final ElementBuilder setting;
  protected final BiConsumer<ElementBuilder, SettingComponent> onClick;
  protected boolean compact;
  public int yOffset;

  public SettingComponent(
    int x,
    int y,
    int width,
    int height,
    int offsetX,
    int offsetY,
    ElementBuilder setting,
    BiConsumer<ElementBuilder, SettingComponent> onClick,
    ComponentScreen parentScreen
  ) {
    super(x, y, width, height, true, null, parentScreen);
    this.setting = setting;
    this.onClick = onClick;
    setOffsetX(offsetX);
    setOffsetY(offsetY);
  }

  @Override
  public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
    // Returns true whenever an enabled, hovered component is clicked, even with no callback.
    if (enabled && hovered && onClick != null) onClick.accept(setting, this);
    return enabled && hovered;
  }

  protected void drawLabel() {
    // x uses posX rather than the absolute position; non-compact labels go 7 px right of the box.
    // y centres 10 px text: height 14 gives an offset of 2.
    HudManager.textRenderer.renderLabel(setting.getKey(), posX + (compact ? 0 : width + 7), getAbsoluteY() + (height - 10) / 2.0F + yOffset, 0xffffff);
  }

  public SettingComponent(
    int x,
    int y,
    int width,
    int height,
    ElementBuilder setting,
    BiConsumer<ElementBuilder, SettingComponent> onClick,
    ComponentScreen parentScreen
  ) {
    super(x, y, width, height, true, null, parentScreen);
    this.setting = setting;
    this.onClick = onClick;
  }

  @Override
  public void renderAt(int mouseX, int mouseY, float partialTicks) {
    this.mouseX = mouseX;
    this.mouseY = mouseY;
    updateHover(mouseX, mouseY);
    render(partialTicks);
    renderContent(partialTicks);
    if (setting.getKey() != null) {
      drawLabel();
    }
    if (enabled) mouseMoved(mouseX, mouseY);
  }
}
