package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Base of the HUD widgets: filled rectangles, lines and textured rectangles in screen pixels, at
 * the widget's depth zLevel.
 */
public class GuiDrawHelper {
    public static final NamespacedId defaultTexture = new NamespacedId("textures/gui/options_background.png");
    public static final NamespacedId borderTexture = new NamespacedId("textures/gui/icons.png");
    protected float zLevel;

    /**
     * Fills the rectangle between the two corners, in either order, with an ARGB colour.
     */
    public static void drawColoredRect(int left, int top, int right, int bottom, int color) {
        if (left < right) {
            int swap = left;
            left = right;
            right = swap;
        }
        if (top < bottom) {
            int swap = top;
            top = bottom;
            bottom = swap;
        }
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        GlState.enableBlend();
        GlState.disableTexture();
        GlState.setBlendFuncSeparate(770, 771, 1, 0);
        GlState.setColor4(red, green, blue, alpha);
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION);
        buffer.pos(left, bottom, 0.0D).endVertex();
        buffer.pos(right, bottom, 0.0D).endVertex();
        buffer.pos(right, top, 0.0D).endVertex();
        buffer.pos(left, top, 0.0D).endVertex();
        tessellator.draw();
        GlState.enableTexture();
        GlState.disableBlend();
    }

    /**
     * Draws a width x height region of a texture of the given pixel size, starting at (u, v).
     */
    public static void drawScaledTextureRegion(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        drawScaledTexturedRect(x, y, u, v, width, height, width, height, textureWidth, textureHeight);
    }

    public static void drawScaledTexturedRect(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        drawScaledTextureRegion(x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public static void drawSizedTexturedRect(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        drawScaledTextureRegion(x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public static void drawTexturedRect(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {
        drawScaledTextureRegion(x, y, u, v, width, height, textureWidth, textureHeight);
    }

    /**
     * Stretches a uWidth x vHeight texture region over width x height pixels.
     */
    public static void drawScaledTexturedRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float textureWidth, float textureHeight) {
        float scaleU = 1.0F / textureWidth;
        float scaleV = 1.0F / textureHeight;
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        buffer.pos(x, y + height, 0.0D).tex(u * scaleU, (v + vHeight) * scaleV).endVertex();
        buffer.pos(x + width, y + height, 0.0D).tex((u + uWidth) * scaleU, (v + vHeight) * scaleV).endVertex();
        buffer.pos(x + width, y, 0.0D).tex((u + uWidth) * scaleU, v * scaleV).endVertex();
        buffer.pos(x, y, 0.0D).tex(u * scaleU, v * scaleV).endVertex();
        tessellator.draw();
    }

    /**
     * Draws a region of the bound 256x256 texture.
     */
    public void drawTexturedQuad(int x, int y, int u, int v, int width, int height) {
        this.drawTexturedRectAt((float)x, (float)y, u, v, width, height);
    }

    public void drawTexturedRectAt(float x, float y, int u, int v, int width, int height) {
        float scale = 0.00390625F;
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        buffer.pos(x, y + height, this.zLevel).tex(u * scale, (v + height) * scale).endVertex();
        buffer.pos(x + width, y + height, this.zLevel).tex((u + width) * scale, (v + height) * scale).endVertex();
        buffer.pos(x + width, y, this.zLevel).tex((u + width) * scale, v * scale).endVertex();
        buffer.pos(x, y, this.zLevel).tex(u * scale, v * scale).endVertex();
        tessellator.draw();
    }

    public void drawHorizontalLine(int startX, int endX, int y, int color) {
        drawColoredRect(Math.min(startX, endX), y, Math.max(startX, endX) + 1, y + 1, color);
    }

    public void drawVerticalLine(int x, int startY, int endY, int color) {
        drawColoredRect(x, Math.min(startY, endY) + 1, x + 1, Math.max(startY, endY), color);
    }

    public void drawCenteredString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawStringWithShadow(text, x - fontRenderer.getStringWidth(text) / 2, y, color);
    }

    public void drawString(FontRenderer fontRenderer, String text, int x, int y, int color) {
        fontRenderer.drawStringWithShadow(text, x, y, color);
    }

    /** Draws an atlas sprite over the given size. */
    public void drawSpriteQuad(int x, int y, Sprite sprite, int width, int height) {
        Tessellator tessellator = Tessellator.getInstance();
        VertexBatch buffer = tessellator.getBuffer();
        buffer.begin(GL11.GL_QUADS, DefaultVertexFormats.POSITION_TEX);
        buffer.pos(x, y + height, this.zLevel).tex(sprite.getMinU(), sprite.getMaxV()).endVertex();
        buffer.pos(x + width, y + height, this.zLevel).tex(sprite.getMaxU(), sprite.getMaxV()).endVertex();
        buffer.pos(x + width, y, this.zLevel).tex(sprite.getMaxU(), sprite.getMinV()).endVertex();
        buffer.pos(x, y, this.zLevel).tex(sprite.getMinU(), sprite.getMinV()).endVertex();
        tessellator.draw();
    }

    public void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        this.drawTexturedQuad(x, y, u, v, width, height);
    }
}
