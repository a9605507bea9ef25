package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * One background thread that keeps calling each submitted task until it reports it has no more
 * work, such as region files waiting to be written.
 */
public class BackgroundTaskRunner implements Runnable {
   private static final BackgroundTaskRunner INSTANCE = new BackgroundTaskRunner();
   private final List<Pausable> tasks = Collections.synchronizedList(Lists.<Pausable>newArrayList());
   private volatile long submitted;
   private volatile long finished;
   private volatile boolean waiting;

   private BackgroundTaskRunner() {
      Thread thread = new Thread(this, "File IO Thread");
      thread.setPriority(Thread.MIN_PRIORITY);
      thread.setDaemon(true);
      thread.start();
   }

   public static BackgroundTaskRunner getInstance() {
      return INSTANCE;
   }

   /**
    * A task already waiting is not added twice.
    */
   public void submit(Pausable task) {
      synchronized (this.tasks) {
         if (!this.tasks.contains(task)) {
            ++this.submitted;
            this.tasks.add(task);
         }
      }
   }

   @Override
   public void run() {
      while (true) {
         for (int i = 0; i < this.tasks.size(); ++i) {
            Pausable task = this.tasks.get(i);
            if (!task.isReady()) {
               this.tasks.remove(i--);
               ++this.finished;
            }
            this.pause(this.waiting ? 0L : 10L);
         }
         if (this.tasks.isEmpty()) {
            this.pause(25L);
         }
      }
   }

   private void pause(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   /**
    * Blocks until every submitted task has run out of work.
    */
   public void waitForIdle() throws InterruptedException {
      this.waiting = true;
      while (this.submitted != this.finished) {
         Thread.sleep(10L);
      }
      this.waiting = false;
   }
}
