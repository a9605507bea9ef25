package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws each section's pass from its vertex buffer, with the block vertex layout: position,
 * colour, texture and lightmap coordinates.
 */
public class ChunkRenderer extends ChunkRenderContainer {
    @Override
    public void renderChunkLayer(RenderPass pass) {
        if (!this.initialized) {
            return;
        }
        for (RenderContext chunk : this.chunks) {
            VertexBuffer buffer = chunk.getListId(pass.ordinal());
            if (buffer == null) {
                continue;
            }
            GlState.pushMatrix();
            this.preRenderChunk(chunk);
            chunk.beginCompile();
            buffer.bind();
            GL11.glVertexPointer(3, GL11.GL_FLOAT, 28, 0L);
            GL11.glColorPointer(4, GL11.GL_UNSIGNED_BYTE, 28, 12L);
            GL11.glTexCoordPointer(2, GL11.GL_FLOAT, 28, 16L);
            GlCompat.clientActiveTexture(GlCompat.texture1Unit);
            GL11.glTexCoordPointer(2, GL11.GL_SHORT, 28, 24L);
            GlCompat.clientActiveTexture(GlCompat.texture0Unit);
            if (DisplayManager.isSceneActive()) {
                // A shader pack's sections hold the 56-byte layout with its extra attributes.
                ShadowRenderer.setupVertexPointers();
            }
            buffer.draw(GL11.GL_QUADS);
            GlState.popMatrix();
        }
        GlCompat.bindBuffer(GlCompat.arrayBufferTarget, 0);
        GlState.resetColor();
        this.chunks.clear();
    }
}
