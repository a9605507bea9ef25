package unnamed;

/** A task the client runs later, on its scheduler. */
public interface DeferredTask {
   void run();
}
