/*
 * Same removal as RemoveQueuedTask, registered by offerTask; removing a task that is no longer
 * queued leaves the queue unchanged.
 */
package unnamed;

class RemoveQueuedTaskAction implements Runnable {
    final RenderDispatcher dispatcher;
    final RenderTask task;

    RemoveQueuedTaskAction(RenderDispatcher renderDispatcher, RenderTask renderTask) {
        this.dispatcher = renderDispatcher;
        this.task = renderTask;
    }

    public void run() {
        this.dispatcher.taskQueue.remove(this.task);
    }
}
