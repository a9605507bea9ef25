/*
 * Takes its task out of the dispatcher's queue when run; submitTask registers it so that finishing
 * a task dequeues it.
 */
package unnamed;

class RemoveQueuedTask implements Runnable {
    final RenderDispatcher dispatcher;
    final RenderTask task;

    public void run() {
        this.dispatcher.taskQueue.remove(this.task);
    }

    RemoveQueuedTask(RenderDispatcher renderDispatcher, RenderTask renderTask) {
        this.dispatcher = renderDispatcher;
        this.task = renderTask;
    }
}
