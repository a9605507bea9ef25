/*
 * Hue picker: a rainbow strip plus a white marker line and a grey outline. Drawing is done inside
 * updateHover, so each hover refresh also repaints the widget. onDrag stores the vertical cursor
 * position in lineValue, which the next repaint uses to place the marker, measured from the top
 * edge.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class LineGraph extends Widget3 {
  public int lineValue;

  public LineGraph(int x, int y, int width, int height) {
    super(x, y, width, height, 0, 360);
  }

  @Override
  public void updateHover(int mouseX, int mouseY) {
    super.updateHover(mouseX, mouseY);

    // Hue strip drawn in eight gradient bands
    for (int i = 0; i < 64; i += 8) {
      // Band k (i = 8k) fades from hue k*45 to (k+1)*45, so the eight 6 px bands cover 0..360 in
      // 48 px whatever height is.
      int previousColor = RenderHelper.hsvToRgb(
        i * 360 / 64,
        100,
        100
      ) | 0xff000000;
      int nextColor = RenderHelper.hsvToRgb(
        (i + 8) * 360 / 64,
        100
        , 100
      ) | 0xff000000;

      RenderHelper.drawGradientRect(
        getAbsoluteX(),
        getAbsoluteY() + i / 8 * 6,
        getAbsoluteX() + width,
        getAbsoluteY() + i / 8 * 6 + 6,
        previousColor,
        previousColor,
        nextColor,
        nextColor,
        0
      );
    }

    GlState.pushState();
    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    GL11.glLineWidth(1.0F);

    Tessellator tessellator = Tessellator.getInstance();
    VertexBatch buffer = tessellator.getBuffer();
    buffer.begin(
      1,
      DefaultVertexFormats.POSITION
    );
    // Unlike CurveGraph, y grows downward: lineValue 0 sits on the top edge and lineValue equal to
    // extraY sits on the bottom.
    buffer.vertex(getAbsoluteX(), getAbsoluteY() + (float) lineValue * height / extraY, 0.0D).nextVertex();
    buffer.vertex(getAbsoluteX() + width, getAbsoluteY() + (float) lineValue * height / extraY, 0.0D).nextVertex();
    tessellator.draw();
    RenderHelper.drawRoundedRectOutline(
      getAbsoluteX() - 0.5F,
      getAbsoluteY() - 0.2F,
      getAbsoluteX() + width + 0.4F,
      getAbsoluteY() + height + 0.4F,
      2.0F,
      1.5F,
      new Color(200, 200, 200, 255).getRGB()
    );
    GlState.popState();
  }

  @Override
  public void onDrag(int mouseX, int mouseY) {
    // With height 48 and extraY 360, a cursor 12 px below the top gives 12 * 360 / 48 = 90,
    // clamped to extraX..extraY.
    lineValue = MathHelper.clamp((mouseY - getAbsoluteY()) * extraY / height, extraX, extraY);
  }
}
