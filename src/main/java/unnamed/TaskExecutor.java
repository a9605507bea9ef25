package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;

/**
 * Runs tasks on the thread that owns a world or server.
 */
public interface TaskExecutor {
    /** True on the owning thread itself, where a task may run at once. */
    boolean isIdle();

    <V> ListenableFuture<V> submitTask(Callable<V> callable);

    ListenableFuture<Object> submit(Runnable runnable);
}
