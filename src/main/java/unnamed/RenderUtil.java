/*
 * Static 2D drawing helpers built on direct GL11 calls and the shared draw utilities. They draw
 * lines, a rounded polygon, a beveled frame, a textured square and borders. drawRing and drawFrame
 * halve the GL scale, double their coordinates to compensate, and scale back by 2 at the end, so
 * they leave the matrix as they found it. drawFrame builds its outline from drawHorizontalLine and
 * drawVerticalLine.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class RenderUtil {

  /**
   * The ends are swapped if needed so x1 ≤ x2. The line is 1 unit tall and covers x2 inclusively:
   * x1 = 5, x2 = 3 fills 3..4.
   */
  public static void drawHorizontalLine(float x1, float x2, float y, int color) {
    float f;
    if (x2 < x1) {
      f = x1;
      x1 = x2;
      x2 = f;
    }
    DrawUtils.drawRect(x1, y, x2 + 1.0F, y + 1.0F, color);
  }

  /**
   * Unlike the horizontal line, this fills y1 + 1 up to y2, leaving out the pixel at y1. For
   * example, y1 = 2, y2 = 6 fills 3..6.
   */
  public static void drawVerticalLine(float x, float y1, float y2, int color) {
    float f;
    if (y2 < y1) {
      f = y1;
      y1 = y2;
      y2 = f;
    }
    DrawUtils.drawRect(x, y1 + 1.0F, x + 1.0F, y2, color);
  }

  // Fills a rectangle with rounded corners; coordinates are doubled to match the half scale
  public static void drawRing(double cx, double cy, double x, double y, double radius, int color) {
    // The color is read as ARGB: alpha from the top byte, then red, green and blue. For example,
    // 0x80FF0000 gives alpha ≈ 0.502 and red 1. They are passed to glColor4f in the order r, g, b,
    // a.
    float f = (color >> 24 & 255) / 255.0F;
    float f1 = (color >> 16 & 255) / 255.0F;
    float f2 = (color >> 8 & 255) / 255.0F;
    float f3 = (color & 255) / 255.0F;
    GL11.glPushAttrib(0);
    // Only the corner points are doubled. radius is not, so after the 0.5 scale each corner's
    // radius appears at half its value in the caller's units.
    GL11.glScaled(0.5D, 0.5D, 0.5D);
    cx *= 2.0D;
    cy *= 2.0D;
    x *= 2.0D;
    y *= 2.0D;
    GL11.glEnable(GL11.GL_BLEND);
    GL11.glDisable(GL11.GL_TEXTURE_2D);
    GL11.glColor4f(f1, f2, f3, f);
    GL11.glEnable(GL11.GL_LINE_SMOOTH);
    GL11.glBegin(GL11.GL_POLYGON);
    // each corner is traced in 3 degree steps
    for(int i = 0; i <= 90; i += 3) {
      // Each loop emits 31 points on one quarter circle. This one runs from (cx + r, cy) to (cx,
      // cy + r). The next three loops trace the corners at (cx, y), then (x, y), then (x, cy), so
      // together they form one closed convex outline for GL_POLYGON.
      GL11.glVertex2d(cx + radius + Math.sin(i * Math.PI / 180.0D) * (radius * -1.0D), cy + radius + Math.cos(i * Math.PI / 180.0D) * (radius * -1.0D));
    }
    for(int j = 90; j <= 180; j += 3) {
      GL11.glVertex2d(cx + radius + Math.sin(j * Math.PI / 180.0D) * (radius * -1.0D), y - radius + Math.cos(j * Math.PI / 180.0D) * (radius * -1.0D));
    }
    for(int k = 0; k <= 90; k += 3) {
      GL11.glVertex2d(x - radius + Math.sin(k * Math.PI / 180.0D) * radius, y - radius + Math.cos(k * Math.PI / 180.0D) * radius);
    }
    for(int l = 90; l <= 180; l += 3) {
      GL11.glVertex2d(x - radius + Math.sin(l * Math.PI / 180.0D) * radius, cy + radius + Math.cos(l * Math.PI / 180.0D) * radius);
    }
    GL11.glEnd();
    GL11.glEnable(GL11.GL_TEXTURE_2D);
    GL11.glDisable(GL11.GL_BLEND);
    GL11.glDisable(GL11.GL_LINE_SMOOTH);
    GL11.glDisable(GL11.GL_BLEND);
    GL11.glEnable(GL11.GL_TEXTURE_2D);
    // Scaling by 2 undoes the 0.5 scale from the start of the method.
    GL11.glScaled(2.0D, 2.0D, 2.0D);
    GL11.glPopAttrib();
  }

  public static void drawFrame(float x1, float y1, float x2, float y2, int outerColor, int innerColor, int ringColor) {
    // All coordinates are doubled under the half scale. With x1 = 0 and x2 = 10, the frame spans
    // 0..20 in scaled units.
    GL11.glScalef(0.5F, 0.5F, 0.5F);
    float x = x1;
    float y = y1;
    float ex = x2;
    float ey = y2;
    x *= 2.0F;
    y *= 2.0F;
    ex *= 2.0F;
    ey *= 2.0F;
    // The gradient fill is inset by 1 on every side, inside the outline.
    RenderHelper.drawGradientRect(1.0F + x, 1.0F + y, ex - 1.0F, ey - 1.0F, innerColor, ringColor);
    // Continuing the example: the sides fill x 0..1 and 19..20, the top and bottom fill x 2..18,
    // and single dots sit at (1, 1), (18, 1), (18, 18) and (1, 18). Together these bevel each
    // corner by one unit.
    drawVerticalLine(x, y + 1.0F, ey - 2.0F, outerColor);
    drawVerticalLine(ex - 1.0F, y + 1.0F, ey - 2.0F, outerColor);
    drawHorizontalLine(x + 2.0F, ex - 3.0F, y, outerColor);
    drawHorizontalLine(x + 2.0F, ex - 3.0F, ey - 1.0F, outerColor);
    drawHorizontalLine(x + 1.0F, x + 1.0F, y + 1.0F, outerColor);
    drawHorizontalLine(ex - 2.0F, ex - 2.0F, y + 1.0F, outerColor);
    drawHorizontalLine(ex - 2.0F, ex - 2.0F, ey - 2.0F, outerColor);
    drawHorizontalLine(x + 1.0F, x + 1.0F, ey - 2.0F, outerColor);
    GL11.glScalef(2.0F, 2.0F, 2.0F);
  }

  /**
   * width and height act as the top-left position. The quad is 2·textureSize on each side and maps
   * the whole texture from 0 to 1. For example, textureSize 16 at (10, 20) draws (10, 20) to (42,
   * 52).
   */
  public static void drawTexturedRect(NamespacedId id, float textureSize, float width, float height) {
    float drawWidth = textureSize * 2.0F;
    float drawHeight = textureSize * 2.0F;
    float u = 0.0F;
    float v = 0.0F;
    GL11.glEnable(GL11.GL_BLEND);
    Minecraft.getInstance().getTextureManager().bindTexture(id);
    GL11.glBegin(GL11.GL_QUADS);
    GL11.glTexCoord2d(u / textureSize, v / textureSize);
    GL11.glVertex2d(width, height);
    GL11.glTexCoord2d(u / textureSize, (v + textureSize) / textureSize);
    GL11.glVertex2d(width, height + drawHeight);
    GL11.glTexCoord2d((u + textureSize) / textureSize, (v + textureSize) / textureSize);
    GL11.glVertex2d(width + drawWidth, height + drawHeight);
    GL11.glTexCoord2d((u + textureSize) / textureSize, v / textureSize);
    GL11.glVertex2d(width + drawWidth, height);
    GL11.glEnd();
    GL11.glDisable(GL11.GL_BLEND);
  }

  public static void drawImage(NamespacedId id, float size, float x, float y) {
    // size, x and y pass straight through as textureSize, width and height.
    drawTexturedRect(id, size, x, y);
  }

  public static int drawString(String text, float x, float y, int color, boolean shadow) {
    return RenderHelper.drawString(text, x, y, color, shadow);
  }

  public static void drawRoundedRect(float x, float y, float x2, float y2, double radius, int color) {
    // radius is narrowed from double to float for RenderHelper.
    RenderHelper.drawRoundedRectFilled(x, y, x2, y2, (float)radius, color);
  }

  /**
   * A frame of the given thickness just inside the rectangle.
   */
  public static void drawBorder(float x, float y, float x2, float y2, float thickness, int color) {
    // The top and bottom strips span the full width, while the side strips stop at the inner
    // edges. No pixel is filled twice, which matters for translucent colors. For example, 0..10
    // with thickness 2 gives side strips at y 2..8.
    RenderHelper.drawRect(x, y, x2, y + thickness, color);
    RenderHelper.drawRect(x, y2 - thickness, x2, y2, color);
    RenderHelper.drawRect(x, y + thickness, x + thickness, y2 - thickness, color);
    RenderHelper.drawRect(x2 - thickness, y + thickness, x2, y2 - thickness, color);
  }
}
