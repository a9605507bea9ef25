package unnamed;

/**
 * Draws each section's pass by calling its display list.
 */
public class ChunkRendererList extends ChunkRenderContainer {
    @Override
    public void renderChunkLayer(RenderPass pass) {
        if (!this.initialized) {
            return;
        }
        for (RenderContext chunk : this.chunks) {
            if (chunk instanceof RenderOptions) {
                int list = ((RenderOptions)chunk).getDisplayListFor(pass, chunk.getCompiled());
                if (list >= 0) {
                    GlState.pushMatrix();
                    this.preRenderChunk(chunk);
                    GlState.callList(list);
                    GlState.popMatrix();
                }
            }
        }
        GlState.resetColor();
        this.chunks.clear();
    }
}
