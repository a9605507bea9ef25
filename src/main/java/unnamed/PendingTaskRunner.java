package unnamed;

/** Runs, on the client's scheduler, the tasks queued in its listeners, each once. */
public class PendingTaskRunner implements Runnable {
   private final GameClient client;

   public PendingTaskRunner(GameClient client) {
      this.client = client;
   }

   @Override
   public void run() {
      for (DeferredTask task : this.client.listeners) {
         this.client.listeners.remove(task);
         task.run();
      }
   }
}
