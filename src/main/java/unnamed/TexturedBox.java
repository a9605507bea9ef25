/*
 * Renders a flat texture region extruded into a thin box. render translates by the stored offset,
 * picks UV bounds (swapped when the owning part mirrors U or V), draws through drawTexturedBox and
 * translates back. drawTexturedBox emits the front face at z 0 and the back face at z depth. It
 * then emits four sets of side strips: one quad per texel column on the left and right, and one
 * per row on the top and bottom. Each strip samples its texel's centre, so it takes that one
 * texel's colour. All quads use mode 7 (GL_QUADS) with position and texture coordinates only, and
 * each face set has its own glNormal3f call.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class TexturedBox
{
    private final ModelPart2 texture;
    /**
     * These three values are used only as the translation offset applied around the draw.
     */
    private final float sizeX;
    private final float sizeY;
    private final float sizeZ;
    /**
     * Used as the number of texel columns and rows, which sets how many side strips are drawn.
     */
    private final int texWidth;
    private final int texHeight;
    /**
     * Multiplied by the scale factor to give the box depth.
     */
    private final int scale;
    private final float uMin;
    private final float vMin;
    private final float uMax;
    private final float vMax;
    
    public void render(final Tessellator tessellator, final float scaleFactor) {
        GlState.translate(this.sizeX * scaleFactor, this.sizeY * scaleFactor, this.sizeZ * scaleFactor);
        float u0 = this.uMin;
        float u1 = this.uMax;
        float v0 = this.vMin;
        float v1 = this.vMax;
        if (this.texture.mirror) {
            u0 = this.uMax;
            u1 = this.uMin;
        }
        if (this.texture.mirrorY) {
            v0 = this.vMax;
            v1 = this.vMin;
        }
        // Swapping the bounds only mirrors the sampling; drawTexturedBox takes absolute UV spans,
        // so the geometry does not change.
        drawTexturedBox(tessellator, u0, v0, u1, v1, this.texWidth, this.texHeight, scaleFactor * this.scale, this.texture.textureWidth, this.texture.textureHeight);
        // Undoing the translation leaves the caller's matrix as it was before render.
        GlState.translate(-this.sizeX * scaleFactor, -this.sizeY * scaleFactor, -this.sizeZ * scaleFactor);
    }
    
    public TexturedBox(final ModelPart2 texture, final int textureOffsetX, final int textureOffsetY, final float sizeX, final float sizeY, final float sizeZ, final int texWidth, final int texHeight, final int scale) {
        this.texture = texture;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.sizeZ = sizeZ;
        this.texWidth = texWidth;
        this.texHeight = texHeight;
        this.scale = scale;
        // UV bounds are texel offsets divided by the part's texture size.
        this.uMin = textureOffsetX / texture.textureWidth;
        this.vMin = textureOffsetY / texture.textureHeight;
        this.uMax = (textureOffsetX + texWidth) / texture.textureWidth;
        this.vMax = (textureOffsetY + texHeight) / texture.textureHeight;
    }
    
    public static void drawTexturedBox(final Tessellator tessellator, final float minU, final float minV, final float maxU, final float maxV, final int columns, final int rows, float depth, final float textureWidth, final float textureHeight) {
        // Depth is clamped to at least 0.000625 so the front and back faces never share a plane.
        if (depth < 0.000625f) {
            depth = 0.000625f;
        }
        final float deltaU = maxU - minU;
        final float deltaV = maxV - minV;
        // The size comes from the UV span times the texture size over 16. For example, a span of
        // 0.25 on a 64-wide texture gives 0.25 × 4 = 1.0, so each of 16 columns is 1/16 wide.
        final double width = MathHelper.abs(deltaU) * (textureWidth / 16.0f);
        final double height = MathHelper.abs(deltaV) * (textureHeight / 16.0f);
        final VertexBatch vertexBuffer = tessellator.getBuffer();
        GL11.glNormal3f(0.0f, 0.0f, -1.0f);
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        vertexBuffer.vertex(0.0, height, 0.0).texCoord(minU, maxV).nextVertex();
        vertexBuffer.vertex(width, height, 0.0).texCoord(maxU, maxV).nextVertex();
        vertexBuffer.vertex(width, 0.0, 0.0).texCoord(maxU, minV).nextVertex();
        vertexBuffer.vertex(0.0, 0.0, 0.0).texCoord(minU, minV).nextVertex();
        tessellator.draw();
        GL11.glNormal3f(0.0f, 0.0f, 1.0f);
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        vertexBuffer.vertex(0.0, 0.0, depth).texCoord(minU, minV).nextVertex();
        vertexBuffer.vertex(width, 0.0, depth).texCoord(maxU, minV).nextVertex();
        vertexBuffer.vertex(width, height, depth).texCoord(maxU, maxV).nextVertex();
        vertexBuffer.vertex(0.0, height, depth).texCoord(minU, maxV).nextVertex();
        tessellator.draw();
        // Side faces are built from one quad per texture column or row
        final float halfStepU = 0.5f * deltaU / columns;
        final float halfStepV = 0.5f * deltaV / rows;
        // Left-facing strips sit at each column's left edge, fraction × width.
        GL11.glNormal3f(-1.0f, 0.0f, 0.0f);
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        for (int i = 0; i < columns; ++i) {
            final float fraction = i / (float)columns;
            final float u = minU + deltaU * fraction + halfStepU;
            vertexBuffer.vertex(fraction * width, height, depth).texCoord(u, maxV).nextVertex();
            vertexBuffer.vertex(fraction * width, height, 0.0).texCoord(u, maxV).nextVertex();
            vertexBuffer.vertex(fraction * width, 0.0, 0.0).texCoord(u, minV).nextVertex();
            vertexBuffer.vertex(fraction * width, 0.0, depth).texCoord(u, minV).nextVertex();
        }
        tessellator.draw();
        GL11.glNormal3f(1.0f, 0.0f, 0.0f);
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        for (int j = 0; j < columns; ++j) {
            final float fraction = j / (float)columns;
            final float u = minU + deltaU * fraction + halfStepU;
            // Right-facing strips sit at each column's right edge, so the last strip lands exactly
            // at width.
            final float nextFraction = fraction + 1.0f / columns;
            vertexBuffer.vertex(nextFraction * width, 0.0, depth).texCoord(u, minV).nextVertex();
            vertexBuffer.vertex(nextFraction * width, 0.0, 0.0).texCoord(u, minV).nextVertex();
            vertexBuffer.vertex(nextFraction * width, height, 0.0).texCoord(u, maxV).nextVertex();
            vertexBuffer.vertex(nextFraction * width, height, depth).texCoord(u, maxV).nextVertex();
        }
        tessellator.draw();
        GL11.glNormal3f(0.0f, 1.0f, 0.0f);
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        for (int k = 0; k < rows; ++k) {
            final float fraction = k / (float)rows;
            final float v = minV + deltaV * fraction + halfStepV;
            // Strips facing +Y sit at each row's upper edge, and strips facing -Y at the lower
            // edge.
            final float nextFraction = fraction + 1.0f / rows;
            vertexBuffer.vertex(0.0, nextFraction * height, depth).texCoord(minU, v).nextVertex();
            vertexBuffer.vertex(width, nextFraction * height, depth).texCoord(maxU, v).nextVertex();
            vertexBuffer.vertex(width, nextFraction * height, 0.0).texCoord(maxU, v).nextVertex();
            vertexBuffer.vertex(0.0, nextFraction * height, 0.0).texCoord(minU, v).nextVertex();
        }
        tessellator.draw();
        GL11.glNormal3f(0.0f, -1.0f, 0.0f);
        vertexBuffer.begin(7, DefaultVertexFormats.POSITION_TEX);
        for (int l = 0; l < rows; ++l) {
            final float fraction = l / (float)rows;
            final float v = minV + deltaV * fraction + halfStepV;
            vertexBuffer.vertex(width, fraction * height, depth).texCoord(maxU, v).nextVertex();
            vertexBuffer.vertex(0.0, fraction * height, depth).texCoord(minU, v).nextVertex();
            vertexBuffer.vertex(0.0, fraction * height, 0.0).texCoord(minU, v).nextVertex();
            vertexBuffer.vertex(width, fraction * height, 0.0).texCoord(maxU, v).nextVertex();
        }
        tessellator.draw();
    }
}
