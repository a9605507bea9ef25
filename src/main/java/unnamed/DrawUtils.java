package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Untextured lines, rectangles and soft shadows in screen pixels, with float corners.
 */
public class DrawUtils {
    public static void drawRect(double left, double top, double right, double bottom, int color) {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        GlState.enableBlend();
        GlState.disableTexture();
        GlState.setBlendFuncSeparate(770, 771, 1, 0);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_COLOR);
        int a = color >> 24 & 255;
        int r = color >> 16 & 255;
        int g = color >> 8 & 255;
        int b = color & 255;
        buffer.pos(left, bottom, 0.0D).colorInt(r, g, b, a).endVertex();
        buffer.pos(right, bottom, 0.0D).colorInt(r, g, b, a).endVertex();
        buffer.pos(right, top, 0.0D).colorInt(r, g, b, a).endVertex();
        buffer.pos(left, top, 0.0D).colorInt(r, g, b, a).endVertex();
        tessellator.draw();
        GlState.enableTexture();
        GlState.disableBlend();
    }

    public static void drawLine(double startX, double startY, double endX, double endY, float width, int color) {
        GlState.enableBlend();
        GlState.disableTexture();
        GlState.setBlendFuncSeparate(770, 771, 1, 0);
        GlState.setColor4((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F);
        GL11.glLineWidth(width);
        GL11.glBegin(GL11.GL_LINES);
        GL11.glVertex2d(startX, startY);
        GL11.glVertex2d(endX, endY);
        GL11.glEnd();
        GlState.enableTexture();
        GlState.disableBlend();
    }

    /**
     * A soft edge of the given colour around the rectangle, fading out over size pixels.
     */
    public static void drawShadow(double left, double top, double right, double bottom, float size, int shadowColor) {
        int steps = Math.max(1, (int)size);
        int baseAlpha = shadowColor >>> 24;
        for (int i = 1; i <= steps; ++i) {
            int alpha = baseAlpha - baseAlpha * i / (steps + 1);
            int color = alpha << 24 | shadowColor & 0xFFFFFF;
            drawRect(left - i, top - i, right + i, top - i + 1, color);
            drawRect(left - i, bottom + i - 1, right + i, bottom + i, color);
            drawRect(left - i, top - i + 1, left - i + 1, bottom + i - 1, color);
            drawRect(right + i - 1, top - i + 1, right + i, bottom + i - 1, color);
        }
    }
}
