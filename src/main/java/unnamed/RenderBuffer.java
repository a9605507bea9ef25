package unnamed;

/**
 * One vertex batch per render pass, reused by a worker for each section it compiles.
 */
public class RenderBuffer {
    private final VertexBatch[] buffers = new VertexBatch[RenderPass.values().length];

    public RenderBuffer() {
        this.buffers[RenderPass.SOLID.ordinal()] = new VertexBatch(2097152);
        this.buffers[RenderPass.CUTOUT.ordinal()] = new VertexBatch(131072);
        this.buffers[RenderPass.CUTOUT_MIPPED.ordinal()] = new VertexBatch(131072);
        this.buffers[RenderPass.TRANSLUCENT.ordinal()] = new VertexBatch(262144);
    }

    public VertexBatch getBufferFor(RenderPass pass) {
        return this.buffers[pass.ordinal()];
    }
}
