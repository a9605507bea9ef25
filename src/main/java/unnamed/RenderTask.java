/*
 * Tracks one compile job for a RenderContext: its stage, state, buffer and resulting batch. State
 * moves from PENDING to RUNNING to COMPILING to COMPLETED under the ReentrantLock, and workers and
 * the result callback check the expected state before each step. finish ends the task from any
 * state, forces COMPLETED and runs every registered callback. addCallback runs a callback
 * immediately if the task has already finished.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class RenderTask {
    private final TaskStage stage;
    private final ReentrantLock lock = new ReentrantLock();
    private RenderBatch visibleSet;
    private final RenderContext context;
    private boolean finished;
    private TaskState state;
    private RenderBuffer buffer;
    private final List<Runnable> callbacks = Lists.newArrayList();

    public ReentrantLock getLock() {
        return this.lock;
    }

    public RenderContext getContext() {
        return this.context;
    }

    public void setVisibleSet(RenderBatch visibleSet) {
        this.visibleSet = visibleSet;
    }

    public RenderTask(RenderContext context, TaskStage stage) {
        this.state = TaskState.PENDING;
        this.context = context;
        this.stage = stage;
    }

    public RenderBatch getVisibleSet() {
        return this.visibleSet;
    }

    public void addCallback(Runnable callback) {
        this.lock.lock();
        try {
            this.callbacks.add(callback);
            if (this.finished) {
                callback.run();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void finish() {
        this.lock.lock();
        try {
            // A FULL task that ends before reaching COMPLETED marks its context dirty. This
            // happens, for example, when a full queue rejects it or when there is no camera
            // entity.
            if (this.stage == TaskStage.FULL && this.state != TaskState.COMPLETED) {
                this.context.markDirty(true);
            }
            this.finished = true;
            this.state = TaskState.COMPLETED;
            // Callbacks run with the lock held; because the lock is reentrant, they can call back
            // into this task.
            for (Runnable callback : this.callbacks) {
                callback.run();
            }
        } finally {
            this.lock.unlock();
        }
    }

    public TaskState getState() {
        return this.state;
    }

    public void setState(TaskState state) {
        this.lock.lock();
        try {
            this.state = state;
        } finally {
            this.lock.unlock();
        }
    }

    public void setBuffer(RenderBuffer buffer) {
        this.buffer = buffer;
    }

    public RenderBuffer getBuffer() {
        return this.buffer;
    }

    public TaskStage getStage() {
        return this.stage;
    }
}
