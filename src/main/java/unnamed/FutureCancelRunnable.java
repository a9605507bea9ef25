/*
 * Cancels a task's combined upload future when run as a task callback; false means uploads already
 * running are not interrupted.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

class FutureCancelRunnable implements Runnable {
    final ListenableFuture future;
    final RenderWorker worker;

    FutureCancelRunnable(RenderWorker renderWorker, ListenableFuture listenableFuture) {
        this.worker = renderWorker;
        this.future = listenableFuture;
    }

    public void run() {
        this.future.cancel(false);
    }
}
