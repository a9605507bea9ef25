/*
 * Draws a vertical value picker: a textured quad from HudManager.secondaryTexture, a gradient from
 * the caller's hue colour over it, a white horizontal marker at sliderPos and a rounded grey
 * outline. drawCurve refreshes hover itself, so it takes the current mouse position each frame;
 * onDrag writes sliderPos, which the next drawCurve reads to place the marker.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.opengl.GL11;

public class CurveGraph extends Widget3 {

  public int sliderPos = 255;

  public CurveGraph(int x, int y, int width, int height) {
    super(x, y, width, height, 0, 255);
  }

  public void drawCurve(int hue, int mouseX, int mouseY) {
    updateHover(mouseX, mouseY);
    GlState.pushState();
    GlState.popState();
    Minecraft.getRenderer().getTextureManager().bindTexture(HudManager.secondaryTexture);
    Tessellator tessellator = Tessellator.getInstance();
    VertexBatch buffer = tessellator.getBuffer();
    buffer.begin(7, DefaultVertexFormats.POSITION_TEX);
    buffer.vertex(getAbsoluteX(), getAbsoluteY() + height, 0.0D).texCoord(0.0D, 4.0D).nextVertex();
    buffer.vertex(getAbsoluteX() + width, getAbsoluteY() + height, 0.0D).texCoord(1.25D, 4.0D).nextVertex();
    buffer.vertex(getAbsoluteX() + width, getAbsoluteY(), 0.0D).texCoord(1.25D, 0.0D).nextVertex();
    buffer.vertex(getAbsoluteX(), getAbsoluteY(), 0.0D).texCoord(0.0D, 0.0D).nextVertex();
    tessellator.draw();
    // Two of the corner colours get their alpha forced to 0xff by OR-ing 0xff000000; the other two
    // use hue exactly as passed, including any alpha bits it carries.
    RenderHelper.drawGradientRect(
      getAbsoluteX(), 
      getAbsoluteY(), 
      getAbsoluteX() + width, 
      getAbsoluteY() + height, 
      hue | 0xff000000, 
      hue | 0xff000000, 
      hue, 
      hue, 
      0
    );
    GlState.pushState();
    GlState.color(1.0F, 1.0F, 1.0F, 1.0F);
    GL11.glLineWidth(1.0F);
    buffer.begin(1, DefaultVertexFormats.POSITION);
    // The marker's y counts up from the bottom: with height 60, extraY 255 and sliderPos 255 it
    // lands on getAbsoluteY(), and sliderPos 0 puts it on the bottom edge.
    buffer.vertex(getAbsoluteX(), getAbsoluteY() + height - (float) sliderPos * height / extraY, 0.0D).nextVertex();
    buffer.vertex(getAbsoluteX() + width, getAbsoluteY() + height - (float) sliderPos * height / extraY, 0.0D).nextVertex();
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
    // Inverse of the marker formula in integer arithmetic: with height 60 and extraY 255, a cursor
    // 20 px above the bottom gives 20 * 255 / 60 = 85; drags past either edge are clamped to
    // extraX..extraY.
    sliderPos = MathHelper.clamp((height - (mouseY - getAbsoluteY())) * extraY / height, extraX, extraY);
  }
}
