/*
 * Single-line text input that only appends or removes characters at the end. A click focuses it
 * when enabled and hovered and unfocuses it otherwise. While focused, keyTyped handles backspace
 * and valid characters, and renderContent draws the text, a cursor bar after the first cursorPos
 * characters, and, when the text is empty, an icon, a divider and a greyed placeholder.
 */
package unnamed;

import java.awt.Color;

public class TextField extends Widget2 {

  private String text = Strings3.strings[0];
  private final NamespacedId textureLocation = new NamespacedId(StringPool.strings[38]);
  private final String placeholder;
  private boolean focused;
  /**
   * Raised by one for each appended character and lowered by one for each backspace that removes
   * one.
   */
  private int cursorPos;

  public String getText() {
    return text;
  }

  @Override
  public void render(float partialTicks) {
    RenderHelper.drawRoundedRectFilled(getAbsoluteX(), getAbsoluteY(), getAbsoluteX() + width, getAbsoluteY() + height, 2.0F,
      hovered
        ? new Color(0, 0, 0, 150).getRGB()
        : new Color(0, 0, 0, 100).getRGB()
    );

    // The accent outline and the cursor are the only visual signs of focus.
    if (focused)
      RenderHelper.drawRoundedRectOutline(
        getAbsoluteX(),
        getAbsoluteY(),
        getAbsoluteX() + width,
        getAbsoluteY() + height,
        2.0F,
        2.0F,
        HudManager.getColor(125)
      );
  }

  @Override
  public void renderContent(float partialTicks) {
    // Render text
    if (text != null) {
      HudManager.fontRenderer.drawString(
        text,
        getAbsoluteX() + 2, // Offset a bit
        getAbsoluteY(),
        0xffffff
      );
    }

    // Render cursor
    if (focused && cursorPos != 0) {
      // Measures the prefix up to cursorPos so the 1 px bar sits just after it, shifted by the
      // same 2 px as the text.
      float textWidth = HudManager.fontRenderer.getStringWidth(text.substring(0, cursorPos));
      RenderHelper.drawRect(
        getAbsoluteX() + textWidth + 2.0F, // X position based on text width
        getAbsoluteY(), // Y position
        getAbsoluteX() + textWidth + 3.0F,
        getAbsoluteY() + height,
        0x7fffffff
      );
    }

    // The placeholder is only shown while the field is empty
    if (placeholder == null || placeholder.isEmpty() || (text != null && !text.isEmpty())) return;
    // Alpha blending and a 0.5 grey tint are set for the icon texture; blend is turned off again
    // at the end.
    GlState.enableTexture();
    GlState.enableBlend();
    GlState.blendFunc(770, 771, 1, 0);
    GlState.color(0.5F, 0.5F, 0.5F, 1.0F);
    RenderSystem.getTextureManager().bindTexture(textureLocation);

    int size = 9; // W&H (diameter)
    // The 9x9 icon sits one pixel inside the top-left corner; the divider at x+11 and the
    // placeholder at x+14 stay clear of it.
    RenderHelper.drawTextureRegion(
      getAbsoluteX() + 1, // Adjust X position
      getAbsoluteY() + 1,
      0.0F, // UV X
      0.0F, // UV Y
      size, // Texture width
      size, // Texture height
      size, // Render width
      size  // Render height
    );
    RenderHelper.drawRect(
      getAbsoluteX() + 11, // Adjust X position to the right
      getAbsoluteY() + 1,
      getAbsoluteX() + 12, // Adjust X position to the right
      getAbsoluteY() + height - 1,
      new Color(150, 150, 150, 100).getRGB()
    );
    // Render placeholder text
    HudManager.fontRenderer.drawString(
      placeholder,
      getAbsoluteX() + 14, // Adjust X position
      getAbsoluteY(), // Adjust Y position
      hovered
        ? new Color(175, 175, 175, 110).getRGB()
        : new Color(150, 150, 150, 100).getRGB()
    );
    GlState.disableBlend();
  }

  public TextField(int x, int y, int width, int height, String placeholder, ComponentScreen screen) {
    super(x, y, width, height, false, null, screen);
    this.placeholder = placeholder;
  }

  @Override
  public void keyTyped(char typedChar, int keyCode) {
    if (!focused) return;

    if (keyCode == 14) { // Backspace key
      if (!text.isEmpty()) {
        // A one-character text is replaced by Strings3.strings[0] rather than cut with substring.
        if (text.length() == 1)
          text = Strings3.strings[0];

        else
          text = text.substring(
            0,
            text.length() - 1
          );
        cursorPos -= 1;
      }
    }
    else if (CharUtil.isValidChar(typedChar)) {
      cursorPos += 1;
      text += typedChar;
    }
  }

  @Override
  public boolean mouseClicked(int mouseX, int mouseY, int mouseButton) {
    // Assigned on every click, so clicking outside the field also drops focus.
    focused = enabled && hovered;
    return super.mouseClicked(mouseX, mouseY, mouseButton);
  }

  public boolean isFocused() {
    return focused;
  }
}
