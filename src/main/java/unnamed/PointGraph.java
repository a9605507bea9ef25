/*
 * Saturation/brightness-style square for a given hue with a draggable point. onDrag stores the
 * cursor as xValue and yValue, and drawPoint reads them to place a 2 px point over a smoothly
 * shaded quad, then draws a grey outline.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class PointGraph extends Widget3 {

  public int xValue;
  public int yValue;

  @Override
  public void onDrag(int mouseX, int mouseY) {
    // xValue is the raw pixel offset from the left edge, not scaled by width, so only the first
    // 100 px of a wider widget are reachable.
    xValue = MathHelper.clamp(mouseX - getAbsoluteX(), 0, 100);
    // yValue is scaled to 0..100 with the bottom edge as 0: height 50 and a cursor 10 px above the
    // bottom give 40 * 100 / 50... that is, (50 - 40) * 100 / 50 = 20.
    yValue = MathHelper.clamp((height - (mouseY - getAbsoluteY())) * 100 / height, 0, 100);
  }

  public PointGraph(int x, int y, int width, int height) {
    super(x, y, width, height, -1, -1);
  }

  public void drawPoint(int hue, int mouseX, int mouseY) {
    updateHover(mouseX, mouseY);

    GlState.pushState();

    GlState.enableBlend();
    // Filled rounded rects leave lighting on, which would draw the colours below as flat grey.
    GlState.disableLighting();
    GlState.blendFunc(770, 771, 1, 0);
    // Smooth shading blends the four corner colours across the quad: black along the bottom, the
    // hue at the top right and white at the top left.
    GlState.shadeModel(7425);

    Tessellator tessellator = Tessellator.getInstance();
    GL11.glBegin(9);
    GL11.glColor4f(0.0F, 0.0F, 0.0F, 1.0F);
    GL11.glVertex2f(getAbsoluteX(), getAbsoluteY() + height);
    GL11.glVertex2f(getAbsoluteX() + width, getAbsoluteY() + height);

    int topColor = RenderHelper.hsvToRgb(hue, 100, 100);
    RenderHelper.setColorAlpha(topColor, 1.0F);
    GL11.glVertex2f(getAbsoluteX() + width, getAbsoluteY());

    GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
    GL11.glVertex2f(getAbsoluteX(), getAbsoluteY());

    GL11.glEnd();

    VertexBatch buffer = tessellator.getBuffer();
    GL11.glPointSize(2.0F);
    buffer.begin(0, DefaultVertexFormats.POSITION);
    // Mirrors onDrag: yValue 100 maps to the top edge, 0 to the bottom.
    buffer.vertex(getAbsoluteX() + xValue, getAbsoluteY() + height - (float) yValue * height / 100.0F, 0.0D).nextVertex();
    tessellator.draw();

    GL11.glPointSize(1.0F);
    RenderHelper.drawRoundedRectOutline(
      getAbsoluteX() - 0.5F,
      getAbsoluteY() - 0.2F,
      getAbsoluteX() + width + 0.4F,
      getAbsoluteY() + height + 0.4F,
      2.0F,
      1.5F,
      new Color(200, 200, 200, 255).getRGB()
    );

    // Flat shading is restored so later draws are not interpolated.
    GlState.shadeModel(7424);
    GlState.popState();
  }
}
