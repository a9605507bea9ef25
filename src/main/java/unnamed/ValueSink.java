package unnamed;

/**
 * Receives the progress of a long task such as saving or converting a world: a title, a status
 * line, a percentage, and the end of the task.
 */
public interface ValueSink {
    /** Starts a task under this title. */
    void writeKey(String title);

    /** The task is done. */
    void writeNull();

    /** Progress in percent. */
    void writeNumber(int percent);

    /** The current step of the task. */
    void writeString(String status);

    /** Starts a saving task under this title. */
    void writeRaw(String title);
}
