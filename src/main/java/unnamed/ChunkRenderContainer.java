package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * The sections to draw this frame, per pass, drawn relative to the camera position.
 */
public abstract class ChunkRenderContainer {
    private double viewX;
    private double viewY;
    private double viewZ;
    protected final List<RenderContext> chunks = Lists.newArrayListWithCapacity(17424);
    protected boolean initialized;

    public void initialize(double viewX, double viewY, double viewZ) {
        this.initialized = true;
        this.chunks.clear();
        this.viewX = viewX;
        this.viewY = viewY;
        this.viewZ = viewZ;
    }

    public void preRenderChunk(RenderContext chunk) {
        BlockPos pos = chunk.getPosition();
        GlState.translate((float)(pos.getX() - this.viewX), (float)(pos.getY() - this.viewY), (float)(pos.getZ() - this.viewZ));
    }

    public void addRenderChunk(RenderContext chunk, RenderPass pass) {
        this.chunks.add(chunk);
    }

    public abstract void renderChunkLayer(RenderPass pass);
}
