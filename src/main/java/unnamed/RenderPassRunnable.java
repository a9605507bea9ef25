/*
 * Holds the arguments of a deferred upload and replays scheduleRender with them when run.
 * scheduleRender queues it when the engine is not loaded, so the loaded check repeats at that
 * point.
 */
package unnamed;

class RenderPassRunnable implements Runnable {
    final VertexBatch buffer;
    final RenderBatch visibleSet;
    final RenderContext context;
    final RenderPass pass;
    final RenderDispatcher dispatcher;

    RenderPassRunnable(RenderDispatcher renderDispatcher, RenderPass renderPass, VertexBatch bufferBuilder, RenderContext renderContext, RenderBatch renderBatch) {
        this.dispatcher = renderDispatcher;
        this.pass = renderPass;
        this.buffer = bufferBuilder;
        this.context = renderContext;
        this.visibleSet = renderBatch;
    }

    public void run() {
        this.dispatcher.scheduleRender(this.pass, this.buffer, this.context, this.visibleSet);
    }
}
