/*
 * Check box bound to a boolean setting. render draws an animated filled box and outline, and
 * renderContent adds a two-segment check mark only while the setting is true, first as a faint
 * shadow offset by half a pixel, then in white.
 */
package unnamed;

import java.awt.Color;
import java.util.function.BiConsumer;

import org.lwjgl.opengl.GL11;

public class SettingCheckBox extends SettingComponent {

  private int colorAnim = 50;

  @Override
  public void tick() {
    // Same stepping as KeybindButton: from 50 up to 140 while hovered, down to 60 after.
    if (hovered && colorAnim + 10 < 150) {
      colorAnim += 10;
    }
    else if (!hovered && colorAnim - 10 > 50) {
      colorAnim -= 10;
    }
  }

  @Override
  public void renderContent(float partialTicks) {
    if (setting.getBoolValue()) {
      // Shadow first, then the check mark itself
      drawLine(0.5F, new Color(0, 0, 0, 50).getRGB());
      drawLine(0.0F, new Color(255, 255, 255, 255).getRGB());
    }
  }

  private void drawLine(float offset, int color) {
    RenderHelper.setColor(color);
    GlState.pushState();
    GL11.glLineWidth(5.0F);
    // GL_LINES takes independent vertex pairs, so the middle vertex is sent twice to join the two
    // strokes.
    GL11.glBegin(1);
    GL11.glVertex2f(
      getAbsoluteX() + 2 + offset,
      getAbsoluteY() + height / 2 + offset
    );
    // With width and height 12 the mark runs (2,6) to (5,9) to (10,3); height / 3 * 2 uses integer
    // division, so 12 gives 8.
    GL11.glVertex2f(
      getAbsoluteX() + width / 3 + 1 + offset,
      getAbsoluteY() + height / 3 * 2 + 1 + offset
    );
    GL11.glVertex2f(
      getAbsoluteX() + width / 3 + 1 + offset,
      getAbsoluteY() + height / 3 * 2 + 1 + offset
    );
    GL11.glVertex2f(
      getAbsoluteX() + width - 2 + offset,
      getAbsoluteY() + 3 + offset
    );
    GL11.glEnd();
    GlState.popState();
  }

  public SettingCheckBox(int x, int y, int width, int height, ElementBuilder setting, BiConsumer onToggle, ComponentScreen parentScreen) {
    super(x, y, width, height, setting, onToggle, parentScreen);
  }

  @Override
  public void render(float partialTicks) {
    RenderHelper.drawRoundedRectFilled(
      getAbsoluteX(), getAbsoluteY(),
      getAbsoluteX() + width, getAbsoluteY() + height,
      2.0F, HudManager.getColor(colorAnim)
    );

    RenderHelper.drawRoundedRectOutline(
      getAbsoluteX(), getAbsoluteY(),
      getAbsoluteX() + width, getAbsoluteY() + height,
      2.0F, 2.0F, HudManager.getColor(255)
    );
  }
}
