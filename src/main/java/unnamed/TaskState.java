package unnamed;

/**
 * Where a chunk render task stands: waiting, being built, uploading, or done.
 */
public enum TaskState {
    PENDING,
    COMPILING,
    RUNNING,
    COMPLETED
}
