/*
 * Button that captures a keyboard key for a setting: a click starts listening, and the next key
 * event stores its code, resizes the button to fit the key name and reports through the inherited
 * onClick callback. The starting key comes from the slot of the setting's CooldownTimer value.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.lwjgl.input.Keyboard;

public class KeybindButton extends SettingComponent {

  private int hoverAnim = 50;
  public boolean listening = false;
  public int keyCode;

  @Override
  public void render(float partialTicks) {
    RenderHelper.drawRoundedRectFilled(
      getAbsoluteX(), getAbsoluteY(),
      getAbsoluteX() + width, getAbsoluteY() + height,
      2.0F, HudManager.getColor(hoverAnim)
    );

    RenderHelper.drawRoundedRectOutline(
      getAbsoluteX(), getAbsoluteY(),
      getAbsoluteX() + width, getAbsoluteY() + height,
      2.0F, 2.0F, HudManager.getColor(255)
    );
  }

  @Override
  public void renderContent(float partialTicks) {
    // While listening, a fixed message string replaces the key name.
    HudManager.textRenderer.drawStringAt(
      listening ? MessageConstants.strings[223] : Keyboard.getKeyName(keyCode),
      getAbsoluteX() + width / 2f - 1.0F,
      getAbsoluteY(),
      0xffffff
    );
  }
  @Override
  public void tick(){
    // hoverAnim moves 10 per tick: starting at 50 it climbs to 140 while hovered and falls back
    // only to 60, because each test rejects a step that would reach its bound.
    if (hovered && hoverAnim + 10 < 150) {
      hoverAnim += 10;
    }
    else if (!hovered && hoverAnim - 10 > 50) {
      hoverAnim -= 10;
    }
  }
  public KeybindButton(int x, int y, int width, int height, ElementBuilder setting, BiConsumer onChange, ComponentScreen parentScreen) {
    super(x, y, width, height, setting, onChange, parentScreen);
    compact = true;
    keyCode = ((CooldownTimer) setting.getValue()).getSlot();
    // Width fits the key name plus 4 px of padding and is never below 10 px; keyTyped repeats this
    // whenever the key changes.
    this.width = (int) Math.max(10.0F, HudManager.textRenderer.getStringWidth(Keyboard.getKeyName(keyCode)) + 4.0F);
  }

  @Override
  public void keyTyped(char typedChar, int eventNumber) {
    if (!listening) return;
    // Escape cancels listening
    if (eventNumber == 1) {
      // Leaves keyCode as it was and skips the callback.
      listening = false;
      return;
    }
    keyCode = eventNumber;
    width = (int) Math.max(10.0F, HudManager.textRenderer.getStringWidth(Keyboard.getKeyName(eventNumber)) + 4.0F);
    if (onClick != null) onClick.accept(setting, this);
    listening = false;
  }

  @Override
  public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
    // Listening starts before super.mouseClicked, which also calls onClick when hovered, so the
    // callback fires once on the click and again after a key is captured.
    if (enabled && hovered) listening = true;
    return super.mouseClicked(mouseX, mouseY, mouseButton);
  }
}
