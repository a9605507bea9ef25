/*
 * Takes tasks from the dispatcher in a loop and carries each through compile and upload.
 * processTask claims a PENDING task, borrows a buffer and compiles at the camera's eye position.
 * If the task is still RUNNING, it schedules one upload per completed pass for a FULL task, or the
 * MAIN pass for a PASS task. RenderResultCallback completes the combined upload future, and
 * finishing the task cancels it. A worker built without a buffer borrows from the pool and returns
 * it through releaseBuffer; one built with a buffer always reuses it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RenderWorker implements Runnable {
    private final RenderDispatcher dispatcher;
    static final Logger logger = LogManager.getLogger();
    private final RenderBuffer buffer;

    /**
     * Only pooled buffers go back; a worker's own buffer stays with it.
     */
    final void releaseBuffer(RenderTask task) {
        if (this.buffer == null) {
            this.dispatcher.returnBuffer(task.getBuffer());
        }
    }

    protected void processTask(RenderTask task) {
        task.getLock().lock();
        try {
            if (task.getState() != TaskState.PENDING) {
                // A state other than PENDING means another thread already claimed or ended the
                // task; only an unfinished one is worth a warning.
                if (!task.isFinished()) {
                    logger.warn(KeyTable.strings[0x4692 & ~0x74c9] + task.getState() + KeyConstants.strings[~0x7802 & 0x3afb]);
                }
                return;
            }
            task.setState(TaskState.RUNNING);
        } finally {
            task.getLock().unlock();
        }
        Entity entity = Minecraft.getEngine().getCameraEntity();
        // With no camera entity, nothing is compiled and control falls through to the finish call
        // at the end.
        if (entity != null) {
            task.setBuffer(getBuffer());
            float x = (float) entity.posX;
            float y = ((float) entity.posY) + entity.getEyeHeight();
            float z = (float) entity.posZ;
            TaskStage stage = task.getStage();
            if (stage == TaskStage.FULL) {
                task.getContext().compileFull(x, y, z, task);
            } else if (stage == TaskStage.PASS) {
                task.getContext().compilePass(x, y, z, task);
            }
            task.getLock().lock();
            try {
                // The task may have been finished during compiling. The buffer is then released
                // here because no result callback will run.
                if (task.getState() != TaskState.RUNNING) {
                    if (!task.isFinished()) {
                        logger.warn(KeyTable.strings[0x4613 & ~0x7ced] + task.getState() + KeyConstants.strings[0x6fe & ~0x6505]);
                    }
                    releaseBuffer(task);
                    return;
                }
                task.setState(TaskState.COMPILING);
            } finally {
                task.getLock().unlock();
            }
            RenderBatch visibleSet = task.getVisibleSet();
            ArrayList<ListenableFuture<Object>> newArrayList = Lists.newArrayList();
            if (stage == TaskStage.FULL) {
                for (RenderPass renderPass : RenderPass.values()) {
                    if (visibleSet.isPassCompleted(renderPass)) {
                        newArrayList.add(this.dispatcher.scheduleRender(renderPass, task.getBuffer().getBufferFor(renderPass), task.getContext(), visibleSet));
                    }
                }
            } else if (stage == TaskStage.PASS) {
                newArrayList.add(this.dispatcher.scheduleRender(RenderPass.MAIN, task.getBuffer().getBufferFor(RenderPass.MAIN), task.getContext(), visibleSet));
            }
            ListenableFuture allAsList = Futures.allAsList(newArrayList);
            // Finishing the task later cancels any uploads still pending.
            task.addCallback(new FutureCancelRunnable(this, allAsList));
            Futures.addCallback(allAsList, new RenderResultCallback(this, task, visibleSet));
            return;
        }
        task.finish();
    }

    public RenderWorker(RenderDispatcher renderDispatcher, RenderBuffer renderBuffer) {
        this.dispatcher = renderDispatcher;
        this.buffer = renderBuffer;
    }

    public RenderWorker(RenderDispatcher renderDispatcher) {
        this(renderDispatcher, null);
    }

    public void run() {
        try {
            while (true) {
                processTask(this.dispatcher.takeTask());
            }
        } catch (InterruptedException e) {
            logger.debug(KeyConstants.strings[~0x7100 & 0x23f7]);
            return;
        } catch (Throwable e2) {
            CrashReport crash = CrashReport.from(e2, KeyConstants.strings[0xaf8 & ~0x4807]);
            Minecraft.getEngine().displayCrash(Minecraft.getEngine().toCrashReport(crash));
            return;
        }
    }

    private RenderBuffer getBuffer() {
        return this.buffer != null ? this.buffer : this.dispatcher.takeBuffer();
    }
}
