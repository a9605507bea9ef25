/*
 * Finishes a task's upload step once its combined upload future settles. Both outcomes first
 * return the borrowed buffer. Success marks a still-COMPILING task COMPLETED, then applies its
 * batch to the context outside the lock.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.concurrent.CancellationException;

class RenderResultCallback implements FutureCallback<List<Object>> {
    final RenderTask task;
    final RenderBatch visibleSet;
    final RenderWorker worker;

    public void onFailure(Throwable th) {
        this.worker.releaseBuffer(this.task);
        // Cancellation, which happens when the task is finished, and interruption are expected and
        // are not reported.
        if (!(th instanceof CancellationException) && !(th instanceof InterruptedException)) {
            Minecraft.getEngine().displayCrash(CrashReport.from(th, KeyTable.strings[0xa1d & 0x6754]));
        }
    }

    RenderResultCallback(RenderWorker renderWorker, RenderTask renderTask, RenderBatch renderBatch) {
        this.worker = renderWorker;
        this.task = renderTask;
        this.visibleSet = renderBatch;
    }

    public void onSuccess(List<Object> obj) {
        handleResult((List) obj);
    }

    public void handleResult(List<Object> list) {
        this.worker.releaseBuffer(this.task);
        this.task.getLock().lock();
        try {
            if (this.task.getState() != TaskState.COMPILING) {
                // A finished task reached this point through finish; any other state is unexpected
                // and is logged.
                if (!this.task.isFinished()) {
                    RenderWorker.logger.warn(KeyTable.strings[0x4677 & 0x2a12] + this.task.getState() + KeyTable.strings[0x633 & 0x253]);
                }
                return;
            }
            this.task.setState(TaskState.COMPLETED);
        } finally {
            this.task.getLock().unlock();
        }
        this.task.getContext().applyBatch(this.visibleSet);
    }
}
