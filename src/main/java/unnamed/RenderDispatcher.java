/*
 * Schedules chunk compile tasks for background threads and uploads their results. Tasks go into a
 * bounded queue read by two daemon RenderWorker threads, which borrow buffers from a pool of five
 * and return them when a task ends. A separate fallback worker with its own buffer serves forced
 * tasks on the caller's thread. Uploads run at once when the engine reports it is loaded;
 * otherwise they wait in pendingTasks until runPendingTasks runs them. Each queued task carries a
 * callback that removes it from the queue once it finishes.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Queues;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListenableFutureTask;
import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;

import org.lwjgl.opengl.GL11;

public class RenderDispatcher {
    /**
     * Never started as a thread; it owns its buffer, so forceTask never waits on bufferPool.
     */
    private final RenderWorker fallbackWorker;
    /**
     * Holds at most 100 tasks. It is package-visible because the removal callbacks reach into it.
     */
    final BlockingQueue<RenderTask> taskQueue;
    private final VertexUploader vertexUploader;
    /**
     * Deferred uploads, guarded by synchronizing on the queue itself because ArrayDeque is not
     * thread-safe.
     */
    private final Queue<ListenableFutureTask<?>> pendingTasks;
    private final BlockingQueue<RenderBuffer> bufferPool;
    private final VertexDrawer compiler;
    private final List<RenderWorker> workers;
    /**
     * Daemon threads do not keep the JVM running once all other threads have ended.
     */
    private static final ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat(StringTable.strings[0x9f8 & ~0x7825]).setDaemon(true).build();

    public boolean offerTask(RenderContext context) {
        context.getLock().lock();
        try {
            RenderTask task = context.getTask();
            // Nothing to queue counts as success.
            if (task == null) {
                return true;
            }
            task.addCallback(new RemoveQueuedTaskAction(this, task));
            // Returns false when the queue already holds 100 tasks; the task is then left as it
            // is.
            return this.taskQueue.offer(task);
        } finally {
            context.getLock().unlock();
        }
    }

    private void compileDisplayList(VertexBatch bufferBuilder, int listId, RenderContext renderContext) {
        GL11.glNewList(listId, 4864);
        GlState.pushMatrix();
        renderContext.beginCompile();
        this.compiler.draw(bufferBuilder);
        GlState.popMatrix();
        GL11.glEndList();
    }

    public RenderDispatcher() {
        this.workers = Lists.newArrayList();
        this.taskQueue = Queues.newArrayBlockingQueue(100);
        this.bufferPool = Queues.newArrayBlockingQueue(5);
        this.compiler = new VertexDrawer();
        this.vertexUploader = new VertexUploader();
        this.pendingTasks = Queues.newArrayDeque();
        // Workers start before the pool is filled. They block in takeTask until work arrives, and
        // any buffer request blocks until the loop below adds buffers.
        for (int i = 0; i < 2; i++) {
            RenderWorker worker = new RenderWorker(this);
            threadFactory.newThread(worker).start();
            this.workers.add(worker);
        }
        for (int i = 0; i < 5; i++) {
            this.bufferPool.add(new RenderBuffer());
        }
        // A sixth buffer, private to the fallback worker and never put in the pool.
        this.fallbackWorker = new RenderWorker(this, new RenderBuffer());
    }

    public void runQueuedTasks() {
        // poll can still return null if a worker takes the last task between isEmpty and poll.
        // Finishing a task runs its callbacks, including the queue removal.
        while (!this.taskQueue.isEmpty()) {
            RenderTask poll = this.taskQueue.poll();
            if (poll != null) {
                poll.finish();
            }
        }
    }

    public ListenableFuture<Object> scheduleRender(RenderPass pass, VertexBatch buffer, RenderContext renderContext, RenderBatch visibleSet) {
        // When the engine is loaded, the upload happens right away: into a vertex buffer when
        // those are enabled, otherwise into a display list. The returned future is already
        // complete.
        if (Minecraft.getEngine().isLoaded()) {
            if (GlCompat.isVertexBufferEnabled()) {
                uploadQuads(buffer, renderContext.getListId(pass.ordinal()));
            } else {
                compileDisplayList(buffer, ((RenderOptions) renderContext).getDisplayListFor(pass, visibleSet), renderContext);
            }
            // The buffer offset goes back to zero after either upload path.
            buffer.setOffset(0.0d, 0.0d, 0.0d);
            return Futures.immediateFuture(null);
        }
        // When the engine is not loaded, this queues a task whose runnable calls scheduleRender
        // again with the same arguments. The loaded check repeats when runPendingTasks executes
        // it, and the returned future completes once that task has run.
        ListenableFutureTask create = ListenableFutureTask.create(new RenderPassRunnable(this, pass, buffer, renderContext, visibleSet), null);
        synchronized (this.pendingTasks) {
            this.pendingTasks.add(create);
        }
        return create;
    }

    private void uploadQuads(VertexBatch bufferBuilder, VertexBuffer vertexData) {
        this.vertexUploader.setRenderer(vertexData);
        this.vertexUploader.draw(bufferBuilder);
    }

    public boolean submitTask(RenderContext context) {
        context.getLock().lock();
        try {
            // Unlike offerTask, a new task is always created here.
            RenderTask createTask = context.createTask();
            createTask.addCallback(new RemoveQueuedTask(this, createTask));
            boolean offer = this.taskQueue.offer(createTask);
            // A rejected task is finished at once. That runs its callbacks and, for a FULL task
            // not yet COMPLETED, marks the context dirty.
            if (!offer) {
                createTask.finish();
            }
            return offer;
        } finally {
            context.getLock().unlock();
        }
    }

    public boolean forceTask(RenderContext context) {
        context.getLock().lock();
        try {
            RenderTask task = context.createTask();
            try {
                // processTask may rethrow an InterruptedException unchecked while waiting for a buffer
                if (false) {
                    throw (InterruptedException) null;
                }
                // Runs synchronously on the calling thread and holds the context lock for the
                // whole compile.
                this.fallbackWorker.processTask(task);
            } catch (InterruptedException e) {
            }
            // Always reports true, even if processTask returned early.
            return true;
        } finally {
            context.getLock().unlock();
        }
    }

    public void refillBufferPool() {
        // Clears the task queue, then drains pendingTasks. With deadline 0 each call runs at most
        // one task, so the loop repeats until a call runs none.
        runQueuedTasks();
        while (runPendingTasks(0L)) {
        }
        List list = Lists.newArrayList();
        // Takes all five pooled buffers, blocking until each borrowed one has been returned, then
        // puts them all back. This waits for in-flight work to release its buffers.
        while (list.size() != 5) {
            try {
                // takeBuffer may rethrow an InterruptedException unchecked
                if (false) {
                    throw (InterruptedException) null;
                }
                list.add(takeBuffer());
            } catch (InterruptedException e) {
            }
        }
        this.bufferPool.addAll(list);
    }

    public String getDebugString() {
        // Formats the queue, pending and pool sizes, in that order.
        return String.format(StringTable.strings[0x5d7 & ~0x6e28], Integer.valueOf(this.taskQueue.size()), Integer.valueOf(this.pendingTasks.size()), Integer.valueOf(this.bufferPool.size()));
    }

    public void returnBuffer(RenderBuffer renderBuffer) {
        this.bufferPool.add(renderBuffer);
    }

    /**
     * deadline is a System.nanoTime value, and 0 means run at most one task. Otherwise tasks run
     * until the queue is empty or nanoTime passes the deadline. Tasks run while the pendingTasks
     * monitor is held; monitors are reentrant, so a task that queues more work on the same thread
     * does not block.
     */
    public boolean runPendingTasks(long deadline) {
        boolean ranAny = false;
        while (true) {
            boolean ranOne = false;
            synchronized (this.pendingTasks) {
                if (!this.pendingTasks.isEmpty()) {
                    this.pendingTasks.poll().run();
                    ranOne = true;
                    ranAny = true;
                }
            }
            if (deadline == 0 || !ranOne || deadline - System.nanoTime() < 0) {
                break;
            }
        }
        return ranAny;
    }

    public RenderBuffer takeBuffer() {
        try {
            // Blocks until a buffer is free; the checked InterruptedException is rethrown
            // unchanged through sneakyThrow.
            return this.bufferPool.take();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public RenderTask takeTask() throws InterruptedException {
        GameClient clientContext = GameClient.getInstance();
        // A missing or not-yet-ready client means no throttling.
        int frameLimit = clientContext == null ? 0 : !clientContext.ready ? 0 : clientContext.getGameSettings().frameLimit.getIntValue();
        if (frameLimit > 0) {
            // Throttle per setting before blocking on the queue: 1 sleeps 15 ms, 2 sleeps 50 ms, 3
            // sleeps 110 ms, 4 sleeps 150 ms and 5 sleeps 200 ms.
            Thread.sleep(frameLimit == 1 ? 15L : frameLimit == 2 ? 50L : frameLimit == 3 ? 110L : frameLimit == 4 ? 150L : frameLimit == 5 ? 200L : -1L);
        }
        return this.taskQueue.take();
    }

    /**
     * Type erasure makes the cast unchecked, so t is thrown as it is without wrapping. The
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The methods from here on only forward to the methods above.
     */
    public void clearChunkUpdates() {
        this.runQueuedTasks();
    }

    public void stopChunkUpdates() {
        this.refillBufferPool();
    }

    public String getDebugInfo() {
        return this.getDebugString();
    }

    public boolean runChunkUploads(long deadline) {
        return this.runPendingTasks(deadline);
    }

    public boolean updateChunkLater(RenderContext context) {
        return this.submitTask(context);
    }

    public boolean updateChunkNow(RenderContext context) {
        return this.forceTask(context);
    }

    public boolean updateTransparencyLater(RenderContext context) {
        return this.offerTask(context);
    }
}
